/*
 * Shows inventory plans as item_inventory_plan_query rows with the plan number, a label for the
 * plan type, the planned quantity, and a state name looked up through StateFlagUtil. The private
 * getType helper turns type codes into labels.
 */
package com.lorromex.gacwms.adapter.inventory;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.inventory.InventoryPlanBean;
import com.lorromex.gacwms.utils.StateFlagUtil;

import java.util.List;

public class InventoryQueryAdapter extends BaseQuickAdapter<InventoryPlanBean, BaseViewHolder> {
    public InventoryQueryAdapter(@Nullable List<InventoryPlanBean> data) {
        super(R.layout.item_inventory_plan_query, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryPlanBean bean) {
        helper.setText(R.id.tv_plan_no,bean.getMakeNo())
                .setText(R.id.tv_type,getType(bean.getMakeType()))
                .setText(R.id.tv_plan_quantity,String.valueOf(bean.getPlanQty()))
                .setText(R.id.tv_state_flag,StateFlagUtil.getStateFlagNameByCode(bean.getStateFlag()));
    }
    /**
     * Maps the make-type code to a Chinese label, vehicle count for "00" and key count for "01";
     * null or any other code yields an empty string, which leaves the type cell blank.
     */
    private String getType(String makeType){
        if("00".equals(makeType))return "车辆盘点";
        if("01".equals(makeType))return "钥匙盘点";

        return "";
    }
}
