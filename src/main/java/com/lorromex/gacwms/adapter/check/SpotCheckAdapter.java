/*
 * Shows each dictionary entry as a named row with a switch that starts from isQualified. Switch
 * changes are written into the static SpotCheckActivity.fatherDicts at the row's holder position.
 * The item passed to convert is not itself updated.
 */
package com.lorromex.gacwms.adapter.check;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.check.SpotCheckActivity;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.widget.SwitchButton;

import java.util.List;

public class SpotCheckAdapter extends BaseQuickAdapter<LoginBean.DictsBean, BaseViewHolder> {
    public SpotCheckAdapter(@Nullable List<LoginBean.DictsBean> data) {
        super(R.layout.item_spot_check, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, LoginBean.DictsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ((SwitchButton) helper.getView(R.id.sb_spot_check)).setChecked(item.isQualified());
        ((SwitchButton) helper.getView(R.id.sb_spot_check)).setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isOpen) {
                if (isOpen) {
                    SpotCheckActivity.fatherDicts.get(helper.getPosition()).setQualified(true);
                } else {
                    SpotCheckActivity.fatherDicts.get(helper.getPosition()).setQualified(false);
                }
            }
        });
    }
}
