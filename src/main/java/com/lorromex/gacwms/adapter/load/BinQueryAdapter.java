/*
 * Fills item_bin_select rows from BinSelectBean items, showing each bin's zone name beside its own
 * name.
 */
package com.lorromex.gacwms.adapter.load;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.BinSelectBean;

import java.util.List;

public class BinQueryAdapter extends BaseQuickAdapter<BinSelectBean, BaseViewHolder> {
    public BinQueryAdapter(@Nullable List<BinSelectBean> data) {
        super(R.layout.item_bin_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BinSelectBean bean) {
        // Uses the same layout and view ids as BinSelectAdapter, so both lists look alike even
        // though they bind different bean types.
        helper.setText(R.id.tv_zone_name, bean.getZoneName())
                .setText(R.id.tv_bin_name, bean.getName());

    }
}
