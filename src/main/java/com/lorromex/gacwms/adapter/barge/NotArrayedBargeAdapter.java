/*
 * Shows each barge record's VIN, source bin and destination bin. Unlike ExecutedBargeAdapter, it
 * passes null or empty bins straight to setText without a placeholder label, and it sets no click
 * handling here.
 */
package com.lorromex.gacwms.adapter.barge;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.barge.ExecutingBargeBean;

import java.util.List;

/**
 * 功能描述 ： 未绑定排班的驳车记录适配器
 */
public class NotArrayedBargeAdapter extends BaseQuickAdapter<ExecutingBargeBean.ListBean, BaseViewHolder> {

	public NotArrayedBargeAdapter(@Nullable List<ExecutingBargeBean.ListBean> data) {
		super(R.layout.item_not_arrayed_barge, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ExecutingBargeBean.ListBean item) {
		helper.setText(R.id.tv_vincode, item.getVincode())
			.setText(R.id.tv_src_bin, item.getSrcbin())
			.setText(R.id.tv_dest_bin, item.getDestbin());
	}
}
