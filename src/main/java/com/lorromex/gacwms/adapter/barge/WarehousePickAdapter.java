/*
 * Shows each warehouse as a code and name pair. The row layout and its ids come from the zone
 * picker, so warehouse code and name go into the zone code and zone name fields.
 */
package com.lorromex.gacwms.adapter.barge;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.barge.WarehouseBean;

import java.util.List;

public class WarehousePickAdapter extends BaseQuickAdapter<WarehouseBean, BaseViewHolder> {

    public WarehousePickAdapter(@Nullable List<WarehouseBean> data) {
        super(R.layout.item_zone_pick, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, WarehouseBean item) {
        helper.setText(R.id.tv_zone_code, item.getCode())
                .setText(R.id.tv_zone_name, item.getName());
    }

}
