/*
 * Lists BinBean bins for picking, each row of item_bin_select holding the zone name and the bin
 * name.
 */
package com.lorromex.gacwms.adapter.load;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.load.BinBean;

import java.util.List;

public class BinSelectAdapter extends BaseQuickAdapter<BinBean, BaseViewHolder> {
    public BinSelectAdapter(@Nullable List<BinBean> data) {
        super(R.layout.item_bin_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BinBean item) {
        // The zone goes to tv_zone_name and the bin's name to tv_bin_name; no other BinBean field
        // is displayed.
        helper.setText(R.id.tv_zone_name, item.getZoneName())
                .setText(R.id.tv_bin_name, item.getName());
    }
}
