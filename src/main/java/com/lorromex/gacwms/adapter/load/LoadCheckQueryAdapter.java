/*
 * Renders load-check query results as item_load_check_query rows with the plan number, carrier
 * name, creating user, driver, remark, transport means and creation date. Only the date is
 * reformatted, through Utils.getDateTime; every other field is shown as the bean returns it.
 */
package com.lorromex.gacwms.adapter.load;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.load.LoadCheckQueryBean;
import com.lorromex.gacwms.utils.Utils;

import java.util.List;

public class LoadCheckQueryAdapter extends BaseQuickAdapter<LoadCheckQueryBean,BaseViewHolder> {
    public LoadCheckQueryAdapter(@Nullable List<LoadCheckQueryBean> data) {
        super(R.layout.item_load_check_query, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadCheckQueryBean bean) {
        helper.setText(R.id.tv_plan_number,bean.getPlanNo())
                .setText(R.id.tv_transcorp_name,bean.getTranscorpName())
                .setText(R.id.tv_create_user,bean.getUserName())
                .setText(R.id.tv_driver_name,bean.getDriveName())
                .setText(R.id.tv_remark,bean.getRemark())
                .setText(R.id.tv_transmeans_code,bean.getTransmeansName())
                .setText(R.id.tv_create_date, Utils.getDateTime(bean.getCreationDate()));
    }
}
