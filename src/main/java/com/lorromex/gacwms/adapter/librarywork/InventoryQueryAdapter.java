/*
 * Shows stock query results as item_inventory_query rows with the VIN, warehouse, bin, receipt
 * time, vehicle type, colour and lock state. Utils.getDateTime formats the receipt date, and
 * getLockFlagString maps the WMS lock code to a label.
 */
package com.lorromex.gacwms.adapter.librarywork;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.librarywork.InventoryQueryBean;
import com.lorromex.gacwms.utils.Utils;

import java.util.List;

public class InventoryQueryAdapter extends BaseQuickAdapter<InventoryQueryBean, BaseViewHolder> {
    public InventoryQueryAdapter(@Nullable List<InventoryQueryBean> data) {
        super(R.layout.item_inventory_query, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryQueryBean bean) {
        helper.setText(R.id.tv_vincode,bean.getVincode())
                .setText(R.id.tv_wh_name,bean.getWarehouseName())
                .setText(R.id.tv_bin_name,bean.getBinName())
                .setText(R.id.tv_receive_time,Utils.getDateTime(bean.getReceiveInDate()))
                .setText(R.id.tv_car_type,bean.getVehicleType())
                .setText(R.id.tv_car_color,bean.getVehicleColor())
                .setText(R.id.tv_lock_flag,getLockFlagString(bean.getWmsLockFlag()));
    }
    /**
     * Maps the lock code to a label: "00" gives the unlocked label and "01" the locked one. Null
     * or any other code returns an empty string, so the lock cell stays blank.
     */
    private String getLockFlagString(String lookFlag){
        if ("00".equals(lookFlag))return "无锁";
        if ("01".equals(lookFlag))return "锁定";
        return "";
    }
}
