/*
 * Fills one nested detail row with the VIN, the destination code shown in the bin field, and a
 * state label from StateFlagUtil.getArrayReportDetailState. ArrayReportAdapter creates it inside
 * each report row's expandable section, once per bind.
 */
package com.lorromex.gacwms.adapter.barge;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.barge.ArrayReportBean;
import com.lorromex.gacwms.utils.StateFlagUtil;

import java.util.List;

public class ArrayReportDetailAdapter extends BaseQuickAdapter<ArrayReportBean.ListBean.DetailsBean, BaseViewHolder>{

	public ArrayReportDetailAdapter(@Nullable List<ArrayReportBean.ListBean.DetailsBean> data) {
		super(R.layout.item_array_report_detail, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ArrayReportBean.ListBean.DetailsBean item) {
		helper.setText(R.id.tv_vincode, item.getVincode())
				.setText(R.id.tv_bin, item.getDestCode())
				.setText(R.id.tv_state_flag, StateFlagUtil.getArrayReportDetailState(item.getStateFlag()));
	}
}
