/*
 * Shows the loading list of scanned vehicles, each row with its vincode and a delete control whose
 * click edits HighwayShippingActivity's static dataList, asks that activity to refresh its count
 * text and redraws the list.
 */
package com.lorromex.gacwms.adapter.offline;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.offline.HighwayShippingActivity;
import com.lorromex.gacwms.model.offline.HighwayShippingBean;

import java.util.List;

/**
 * Description: 装载清单
 */
public class HighwayShippingLoadAdapter extends BaseQuickAdapter<HighwayShippingBean, BaseViewHolder> {

    public HighwayShippingLoadAdapter(@Nullable List<HighwayShippingBean> data) {
        super(R.layout.item_highway_shipping_load, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HighwayShippingBean item) {
        helper.setText(R.id.tv_vin, item.getVincode());
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.remove matches by equals; the cast below requires the adapter's context to
                // be a HighwayShippingActivity.
                HighwayShippingActivity.dataList.remove(item);
                ((HighwayShippingActivity) mContext).setNumberText();
                notifyDataSetChanged();
            }
        });
    }

}
