/*
 * Binds home grid entries to cells, each showing the entry's icon resource and its name.
 */
package com.lorromex.gacwms.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.home.HomeGridDataBean;

import java.util.List;

public class HomeGridAdapter extends BaseQuickAdapter<HomeGridDataBean, BaseViewHolder> {

    public HomeGridAdapter(Context context, @Nullable List<HomeGridDataBean> data) {
        super(R.layout.item_main_grid_button, data);
        // Sets the inherited mContext from the caller as soon as the adapter is constructed.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGridDataBean item) {
        // getIcon is passed on as a drawable resource id.
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setText(R.id.tv_name, item.getName());
    }
}
