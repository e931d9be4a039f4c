/*
 * Shows the transfer list of scanned vehicles in the loading row layout, each row with its vincode
 * and a delete control whose click edits JeepLibraryTransferActivity's static dataList, asks that
 * activity to refresh its count text and redraws the list.
 */
package com.lorromex.gacwms.adapter.offline;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.offline.JeepLibraryTransferActivity;
import com.lorromex.gacwms.model.offline.HighwayShippingBean;

import java.util.List;

/**
 * Description: Jeep库间调拨
 */
public class JeepLibraryTransferAdapter extends BaseQuickAdapter<HighwayShippingBean, BaseViewHolder> {

    public JeepLibraryTransferAdapter(@Nullable List<HighwayShippingBean> data) {
        super(R.layout.item_highway_shipping_load, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HighwayShippingBean item) {
        helper.setText(R.id.tv_vin, item.getVincode());
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.remove matches by equals; the cast below requires the adapter's context to
                // be a JeepLibraryTransferActivity.
                JeepLibraryTransferActivity.dataList.remove(item);
                ((JeepLibraryTransferActivity) mContext).setNumberText();
                notifyDataSetChanged();
            }
        });
    }

}
