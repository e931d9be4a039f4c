/*
 * Binds second-level menu buttons to grid cells, each showing the bean's icon resource and its
 * name in the item_second_level_button layout.
 */
package com.lorromex.gacwms.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.home.SecondLevelButtonBean;

import java.util.List;

public class SecondLevelGridAdapter extends BaseQuickAdapter<SecondLevelButtonBean, BaseViewHolder> {

    public SecondLevelGridAdapter(@Nullable List<SecondLevelButtonBean> data) {
        super(R.layout.item_second_level_button, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondLevelButtonBean item) {
        // The calls chain because each setter returns the same holder. The icon value is used as a
        // resource id.
        helper.setImageResource(R.id.iv_icon, item.getIcon())
                .setText(R.id.tv_name, item.getName());
    }
}
