/*
 * Fills each row of a barge-move list with the item's plan number, vincode, move type label, state
 * label, bins and user name. The type label comes first from the static dictionary list in
 * ExecutingBargeActivity, matched by code and by the customer code saved in shared preferences. If
 * no entry matches, fixed codes are used instead. The confirm button calls back into the hosting
 * activity's move with the item's id and move type.
 */
package com.lorromex.gacwms.adapter.barge;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.barge.ExecutingBargeActivity;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.model.barge.ExecutingBargeBean;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;

import java.util.List;

/**
 * 功能描述 ：执行中驳车列表适配器
 */
public class ExecutingBargeAdapter extends BaseQuickAdapter<ExecutingBargeBean.ListBean, BaseViewHolder> {
	/**
	 * Only the value "executed" hides each row's confirm button. Any other value, null included,
	 * shows it.
	 */
	private String status;

	public ExecutingBargeAdapter(@Nullable List<ExecutingBargeBean.ListBean> data, String status) {
		super(R.layout.item_executing_barge, data);
		this.status = status;
	}

	@Override
	protected void convert(BaseViewHolder helper, final ExecutingBargeBean.ListBean item) {
		helper.setText(R.id.tv_barge_plan_number, item.getPlanNo())
				.setText(R.id.tv_vincode, item.getVincode())
				.setText(R.id.tv_barge_type, getBargeTypeString(item.getMoveType()))
				.setText(R.id.tv_task_state, getBargeStatusString(item.getStateFlag()))
				.setText(R.id.tv_src_bin, item.getSrcbin())
				.setText(R.id.tv_dest_bin, item.getDestbin() == null ? "" : item.getDestbin())
				.setText(R.id.tv_barger, item.getUserName());
		helper.setVisible(R.id.btn_confirm, "executed".equals(status)? false: true);
		// Clicking casts mContext, so the adapter must be hosted by an ExecutingBargeActivity.
		helper.setOnClickListener(R.id.btn_confirm, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((ExecutingBargeActivity) mContext).move(String.valueOf(item.getId()), item.getMoveType());
			}
		});
	}

	/**
	 * A dictionary entry wins only when its code and its customer code both match. With no match,
	 * "01" gives "B搬运", and an unlisted code gives "".
	 */
	private String getBargeTypeString(String moveType) {
		// The saved customer is read again for every row that is bound.
		SharedPreferencesHelper cusPreference = new SharedPreferencesHelper(mContext, "customers");
		String customer = cusPreference.getSharedPreference("customers", "").toString();
		for (LoginBean.DictsBean bean : ExecutingBargeActivity.dictsBeanList) {
			if (moveType.equals(bean.getCode())) {
				if (bean.getCustomerCode().equals(customer)) {
					return bean.getName();
				}
			}
		}

		switch (moveType) {
			case "00":
				return "A搬运";
			case "01":
				return "B搬运";
			case "02":
				return "C搬运";
			case "03":
				return "D搬运";
		}

		return "";
	}

	/**
	 * A null or unlisted flag gives empty text rather than a code.
	 */
	private String getBargeStatusString(String stateFlag) {
		if (stateFlag == null) {
			return "";
		}
		switch (stateFlag) {
			case "00":
				return "未生效";
			case "01":
				return "未执行";
			case "02":
				return "执行中";
			case "03":
				return "已执行";
			case "04":
				return "取消";
		}
		return "";
	}


}
