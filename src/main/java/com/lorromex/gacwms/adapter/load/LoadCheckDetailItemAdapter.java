/*
 * Binds each check record to a row with its item name, formatted check time, status label, checker
 * and a qualified/failed radio pair. The row's status goes to the hosting
 * RectificationRecordDetailActivity when the row is bound and again when the user picks a radio
 * button. mContext is cast to that activity directly, so the adapter only works inside it.
 */
package com.lorromex.gacwms.adapter.load;

import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.load.RectificationRecordDetailActivity;
import com.lorromex.gacwms.model.load.LoadCheckDetailBean;
import com.lorromex.gacwms.utils.Utils;

import java.util.List;

public class LoadCheckDetailItemAdapter extends BaseQuickAdapter<LoadCheckDetailBean.ListBean,BaseViewHolder> {
    public LoadCheckDetailItemAdapter(@Nullable List<LoadCheckDetailBean.ListBean> data) {
        super(R.layout.item_load_check_detail_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, LoadCheckDetailBean.ListBean bean) {
        helper.setText(R.id.tv_check_item,bean.getCheckItemName())
                .setText(R.id.tv_check_time,Utils.getDateTime(bean.getCheckDate()))
                .setText(R.id.tv_check_status,getCheckStatus(bean.getCheckStatus()))
                .setText(R.id.tv_check_user,bean.getCheckUserName());
        ((RectificationRecordDetailActivity) mContext).setIsChecked(helper.getPosition(),bean.getCheckStatus());
        // Status "01" checks the qualified button and "02" the failed one. Any other status clears
        // the whole group, so a recycled row does not keep the previous entry's choice.
        if ("01".equals(bean.getCheckStatus())){
            ((RadioButton)helper.getView(R.id.rb_qualified)).setChecked(true);
        }else if ("02".equals(bean.getCheckStatus())){
            ((RadioButton)helper.getView(R.id.rb_failed)).setChecked(true);
        }else {
            ((RadioGroup)helper.getView(R.id.rb_qualified).getParent()).clearCheck();
        }
        ((RadioButton)helper.getView(R.id.rb_qualified)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one button also fires this for a button being unchecked, and acting
                // only on isChecked reports just the new choice.
                if (isChecked){
                    ((RectificationRecordDetailActivity) mContext).setIsChecked(helper.getPosition(),"01");
                }
            }
        });
        ((RadioButton)helper.getView(R.id.rb_failed)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ((RectificationRecordDetailActivity) mContext).setIsChecked(helper.getPosition(),"02");
                }
            }
        });
    }
    /**
     * Null and any code other than the three listed give an empty label rather than null.
     */
    private String getCheckStatus(String checkStatus){
        if (checkStatus==null)return "";
        switch (checkStatus){
            case "00":
                return "未检查";
            case "01":
                return "合格";
            case "02":
                return "不合格";
        }
        return "";
    }
}
