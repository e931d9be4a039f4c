/*
 * Binds MaintainQueryBean records to item_maintain_query rows showing the VIN, a state name, the
 * maintenance type name and the bin.
 */
package com.lorromex.gacwms.adapter.librarywork;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.librarywork.MaintainQueryBean;
import com.lorromex.gacwms.utils.StateFlagUtil;

import java.util.List;

public class MaintainListAdapter extends BaseQuickAdapter<MaintainQueryBean, BaseViewHolder> {
    public MaintainListAdapter(List<MaintainQueryBean> data) {
        super(R.layout.item_maintain_query, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainQueryBean bean) {
        helper.setText(R.id.tv_vincode,bean.getVincode())
                .setText(R.id.tv_state_flag,StateFlagUtil.getStateFlagNameByCode(bean.getStateFlag()))
                .setText(R.id.tv_maintail_type_name,bean.getMaintainTypeName())
                .setText(R.id.tv_bin_name,bean.getBinName());
    }
}
