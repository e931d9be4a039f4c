/*
 * Fills one list row per shipping task with its plan number, a state label and the source and
 * destination warehouse names; the base adapter calls convert for each row it binds.
 */
package com.lorromex.gacwms.adapter.offline;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.offline.HighwayShippingResponseBean;

import java.util.List;

/**
 * Description:执行中的任务
 */
public class ExecutingHighwayShippingAdapter extends BaseQuickAdapter<HighwayShippingResponseBean, BaseViewHolder> {

    public ExecutingHighwayShippingAdapter(@Nullable List<HighwayShippingResponseBean> data) {
        super(R.layout.item_executing_highway_shipping, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HighwayShippingResponseBean item) {
        helper.setText(R.id.tv_shipping_plan_number, item.getOfflineNo())
                .setText(R.id.tv_task_state, getStateString(item.getStateFlag()))
                .setText(R.id.tv_src_wh, item.getSrcWarehouseName())
                .setText(R.id.tv_dest_wh, item.getDestWarehouseName());
    }


    /**
     * Turns the state flag into a label: "00" shows 执行中, "01" shows 已完成, and any other flag leaves
     * the state text empty.
     */
    private String getStateString(String flag) {
        switch (flag) {
            case "00":
                return "执行中";
            case "01":
                return "已完成";
        }
        return "";
    }
}
