/*
 * Lists the plan details for one barge plan, showing only each detail's VIN in the item_vincode
 * layout. No other field of the detail bean is displayed, and no click handling is set here.
 */
package com.lorromex.gacwms.adapter.barge;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.barge.BargePlanDetailBean;

import java.util.List;

/**
 * 功能描述 ： 驳车计划明细车架号适配器
 */

public class VincodeAdapter extends BaseQuickAdapter<BargePlanDetailBean, BaseViewHolder>{

	public VincodeAdapter(@Nullable List<BargePlanDetailBean> data) {
		super(R.layout.item_vincode, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, BargePlanDetailBean item) {
		helper.setText(R.id.tv_vincode, item.getVincode());
	}
}
