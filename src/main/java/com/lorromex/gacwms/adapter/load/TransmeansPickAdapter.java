/*
 * Lists TransmeansBean entries for picking, each item_transmeans_pick row showing the means code,
 * its name and the carrier it belongs to.
 */
package com.lorromex.gacwms.adapter.load;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.load.TransmeansBean;

import java.util.List;

public class TransmeansPickAdapter extends BaseQuickAdapter<TransmeansBean, BaseViewHolder> {
    public TransmeansPickAdapter(@Nullable List<TransmeansBean> data) {
        super(R.layout.item_transmeans_pick, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransmeansBean bean) {
        // Three fields are written per row: code, name and carrier name. The code view here gets a
        // real code, unlike the same-named view in the load-check list.
        helper.setText(R.id.tv_transmeans_code, bean.getCode())
                .setText(R.id.tv_transmeans_name, bean.getName())
                .setText(R.id.tv_transcorp_name, bean.getTranscorpName());
    }
}
