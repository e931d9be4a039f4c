/*
 * Binds each InboundScanResponseBean in a RecyclerView list to one item_inbound_scan_message row,
 * showing only its message text.
 */
package com.lorromex.gacwms.adapter.inbound;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.inbound.InboundScanResponseBean;

import java.util.List;

public class InboundScanMessageAdapter extends BaseQuickAdapter<InboundScanResponseBean,BaseViewHolder> {

    public InboundScanMessageAdapter(@Nullable List<InboundScanResponseBean> data) {
        super(R.layout.item_inbound_scan_message, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InboundScanResponseBean bean) {
        // Only the message is shown, because the base adapter calls convert for each bound row and
        // no other bean field reaches the view.
        holder.setText(R.id.tv_messgae,bean.getMsg());
    }
}
