/*
 * Shows each executed barge record with plan number, VIN, move type name, state label, source and
 * destination bins and the user name. Move type names come from the dictionary list held by
 * ExecutedBargeActivity, filtered by the customer code saved in preferences. Because of this, that
 * list must be filled before rows are bound.
 */
package com.lorromex.gacwms.adapter.barge;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.barge.ExecutedBargeActivity;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.model.barge.ExecutingBargeBean;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;

import java.util.List;

/**
 * 功能描述 ：已执行驳车列表适配器
 */
public class ExecutedBargeAdapter extends BaseQuickAdapter<ExecutingBargeBean.ListBean, BaseViewHolder> {

	public ExecutedBargeAdapter(@Nullable List<ExecutingBargeBean.ListBean> data, String status) {
		super(R.layout.item_executed_barge, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ExecutingBargeBean.ListBean item) {
		helper.setText(R.id.tv_barge_plan_number, item.getPlanNo())
				.setText(R.id.tv_vincode, item.getVincode())
				.setText(R.id.tv_barge_type, getBargeTypeString(item.getMoveType()))
				.setText(R.id.tv_task_state, getBargeStatusString(item.getStateFlag()))
				.setText(R.id.tv_src_bin, TextUtils.isEmpty(item.getSrcbin()) ? "下线" : item.getSrcbin())
				.setText(R.id.tv_dest_bin, item.getDestbin() == null ? "" : item.getDestbin())
				.setText(R.id.tv_barger, item.getUserName());
	}


	/**
	 * Reads the customer code from the "customers" preferences (empty by default) and returns the
	 * name of the first dictionary entry matching both code and customer, or empty. For example,
	 * with entries (A, c1) and (A, c2) and customer c2, move type A gets the second name. A null
	 * moveType throws at equals.
	 */
	private String getBargeTypeString(String moveType) {
		SharedPreferencesHelper cusPreference = new SharedPreferencesHelper(mContext, "customers");
		String customer = cusPreference.getSharedPreference("customers", "").toString();
		for (LoginBean.DictsBean bean : ExecutedBargeActivity.dictsBeanList) {
			if (moveType.equals(bean.getCode())) {
				if (bean.getCustomerCode().equals(customer)) {
					return bean.getName();
				}
			}
		}
		return "";
	}

	/**
	 * Null and any code outside 00 to 04 give empty text, so the state column is blank rather than
	 * showing a raw code.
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
