/*
 * Shows a list of warehouse names as plain strings, one per item_central_warehouse_list row.
 */
package com.lorromex.gacwms.adapter.load;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;

import java.util.List;

public class WhSelectAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public WhSelectAdapter(@Nullable List<String> data) {
        super(R.layout.item_central_warehouse_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each string is written unchanged into tv_central_warehouse, so an empty string gives a
        // blank row.
        helper.setText(R.id.tv_central_warehouse,item);
    }
}
