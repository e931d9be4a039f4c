/*
 * Shows drivers to pick from as item_driver_pick rows, one per DriverBean.
 */
package com.lorromex.gacwms.adapter.load;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.load.DriverBean;

import java.util.List;

public class DriverPickAdapter extends BaseQuickAdapter<DriverBean, BaseViewHolder> {
    public DriverPickAdapter(@Nullable List<DriverBean> data) {
        super(R.layout.item_driver_pick, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverBean bean) {
        // The bean's code is written into the identity view, so the identity column shows getCode
        // while the name column shows getName.
        helper.setText(R.id.tv_driver_name,bean.getName())
                .setText(R.id.tv_driver_identity,bean.getCode());
    }
}
