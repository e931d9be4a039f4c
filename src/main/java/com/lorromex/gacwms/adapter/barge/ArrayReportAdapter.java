/*
 * Fills one row per report entry with plan number, bin, planned and finished counts, a state name
 * from StateFlagUtil and the formatted creation date. Each row holds a nested list of the entry's
 * details, shown through ArrayReportDetailAdapter. That list sits in an expandable section that is
 * toggled by tapping the detail header, with an arrow animation.
 */
package com.lorromex.gacwms.adapter.barge;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.barge.ArrayReportBean;
import com.lorromex.gacwms.utils.StateFlagUtil;
import com.lorromex.gacwms.utils.Utils;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ArrayReportAdapter extends BaseQuickAdapter<ArrayReportBean.ListBean, BaseViewHolder> {

	public ArrayReportAdapter(@Nullable List<ArrayReportBean.ListBean> data) {
		super(R.layout.item_array_report_list, data);
	}

	@Override
	protected void convert(final BaseViewHolder helper, ArrayReportBean.ListBean item) {
		helper.setText(R.id.tv_plan_number, item.getPlanNo())
				.setText(R.id.tv_array_bin, item.getArrayBin())
				.setText(R.id.tv_quantity, String.valueOf(item.getQuantity()))
				.setText(R.id.tv_finish_quantity, String.valueOf(item.getFinishQuantity()))
				.setText(R.id.tv_state_flag, StateFlagUtil.getStateFlagNameByCode(item.getStateFlag()))
				.setText(R.id.tv_create_date, Utils.getDateTime(item.getCreationDate()));
		// A new layout manager and detail adapter are set on every bind, so a recycled holder's
		// inner list shows this item's details and not those of the row it showed before.
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		ArrayReportDetailAdapter adapter = new ArrayReportDetailAdapter(item.getDetails());
		((RecyclerView) helper.getView(R.id.rv_list)).setLayoutManager(layoutManager);
		((RecyclerView) helper.getView(R.id.rv_list)).setAdapter(adapter);

		// The click handler looks up the expandable section through helper at tap time, so it acts
		// on whatever row currently holds this holder.
		helper.getView(R.id.ll_detail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (((ExpandableLayout) helper.getView(R.id.el_detail)).isExpanded()) {
					((ExpandableLayout) helper.getView(R.id.el_detail)).collapse();
					// Rotation is set to an absolute angle over 300 ms. It is 180 when collapsing
					// and 0 when expanding, so repeated taps switch between two angles instead of
					// adding up.
					helper.getView(R.id.iv_arrow).animate().setDuration(300).rotation(180).start();
				} else {
					((ExpandableLayout) helper.getView(R.id.el_detail)).expand();
					helper.getView(R.id.iv_arrow).animate().setDuration(300).rotation(0).start();
				}
			}
		});
	}
}
