/*
 * Renders InventoryMsgBean items as rows of item_inventory_message, each showing a bin name joined
 * to a VIN code in one text view, with the text colour set from the bean's identical flag.
 */
package com.lorromex.gacwms.adapter.inventory;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.inventory.InventoryMsgBean;

import java.util.List;

public class InventoryMsgAdapter extends BaseQuickAdapter<InventoryMsgBean,BaseViewHolder> {
    public InventoryMsgAdapter(@Nullable List<InventoryMsgBean> data) {
        super(R.layout.item_inventory_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryMsgBean bean) {
        // The two strings are joined with no separator, so bin "A1" and VIN "X9" show as "A1X9"; a
        // null part appears as the text "null".
        helper.setText(R.id.tv_vin,bean.getBinName()+bean.getVincode());

        // Calling equals on the literal keeps a null flag from throwing; any value other than
        // "01", null included, takes the else branch.
        if("01".equals(bean.getIdentical())){
            helper.setTextColor(R.id.tv_vin,mContext.getResources().getColor(R.color.font_title));
        }else {
            helper.setTextColor(R.id.tv_vin,mContext.getResources().getColor(R.color.font_title));
        }
    }
}
