/*
 * Shows each plain string of its list as one row of the inbound scan message layout.
 */
package com.lorromex.gacwms.adapter.key;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;

import java.util.List;

public class KeyMessageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Shares item_inbound_scan_message with the inbound scan adapter, so a change to that layout
     * affects both lists.
     */
    public KeyMessageAdapter(@Nullable List<String> data) {
        super(R.layout.item_inbound_scan_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String message) {
        helper.setText(R.id.tv_messgae,message);
    }
}
