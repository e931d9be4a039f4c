/*
 * Fills one row per scanned inbound vehicle with its vincode, the warehouse name and the
 * destination name; BaseQuickAdapter owns the list and calls convert for each bound row.
 */
package com.lorromex.gacwms.adapter.transporter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.transporter.TransporterInboundScanBean;

import java.util.List;

public class GoodVinAdapter extends BaseQuickAdapter<TransporterInboundScanBean.ListBean, BaseViewHolder> {

    public GoodVinAdapter(@Nullable List<TransporterInboundScanBean.ListBean> data) {
        super(R.layout.item_goods_vin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransporterInboundScanBean.ListBean item) {
        // setText returns the helper, so the three bindings chain on one holder.
        helper.setText(R.id.tv_vincode, item.getVincode())
                .setText(R.id.tv_src_wh, item.getWarehouseName())
                .setText(R.id.tv_dest_wh, item.getDestName());
    }

}
