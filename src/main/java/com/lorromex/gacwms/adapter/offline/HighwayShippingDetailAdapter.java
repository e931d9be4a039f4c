/*
 * Lists the detail entries of a shipping plan, writing each entry's vincode into the tv_vin view
 * of its row; the base adapter supplies the rows and calls convert for each.
 */
package com.lorromex.gacwms.adapter.offline;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.offline.HighwayShippingDetailBean;

import java.util.List;

/**
 * Description: 配车计划明细
 */
public class HighwayShippingDetailAdapter extends BaseQuickAdapter<HighwayShippingDetailBean.DetailsBean, BaseViewHolder> {

    public HighwayShippingDetailAdapter(@Nullable List<HighwayShippingDetailBean.DetailsBean> data) {
        super(R.layout.item_highway_shipping_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HighwayShippingDetailBean.DetailsBean item) {
        // Only the code is bound, so no other detail field reaches this row.
        helper.setText(R.id.tv_vin, item.getVincode());
    }
}
