/*
 * Looks up a vehicle's move plan by VIN and lets the operator start or finish it. A VIN can be
 * typed and queried with the title button, come back from the camera scan (request 1), arrive from
 * the hardware scanner broadcast or the base-class scan listener, or come in as the "vin" intent
 * extra. Each of these paths ends in getBargePlan, which posts move_query and shows one result
 * directly or lists several in a popup. refreshUI stores the plan id and move type and sets which
 * controls are visible; the confirm button's label then picks ot for move(). The scanner receiver
 * is registered in onResume and unregistered in onPause.
 */
package com.lorromex.gacwms.activity.barge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.load.BinQueryActivity;
import com.lorromex.gacwms.activity.load.WarehousePickActivity;
import com.lorromex.gacwms.adapter.barge.VincodeAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseActivity;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.model.barge.BargePlanDetailBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BargeScanActivity extends BaseMvpActivity {

	@BindView(R.id.btn_confirm)
	Button btnConfirm;
	@BindView(R.id.et_vin)
	EditText etVin;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.iv_scan)
	ImageView ivScan;
	@BindView(R.id.ll_bin_select)
	LinearLayout llBinSelect;
	@BindView(R.id.ll_btns)
	RelativeLayout llBtns;
	@BindView(R.id.ll_card_detail)
	LinearLayout llCardDetail;
	@BindView(R.id.sp_barge_type)
	Spinner spBargeType;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.title_right)
	TextView titleRight;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_barge_plan_number)
	TextView tvBargePlanNumber;
	@BindView(R.id.tv_barge_type)
	TextView tvBargeType;
	@BindView(R.id.tv_barger)
	TextView tvBarger;

	@BindView(R.id.et_dest_bin)
	EditText etDestBin;
	@BindView(R.id.ll_dest_bin)
	LinearLayout llDestBin;
	@BindView(R.id.ll_select_bin)
	LinearLayout llSelectBin;
	@BindView(R.id.tv_car_color)
	TextView tvCarColor;
	@BindView(R.id.tv_car_type)
	TextView tvCarType;
	@BindView(R.id.tv_dest_bin)
	TextView tvDestBin;
	@BindView(R.id.tv_src_bin)
	TextView tvSrcBin;
	@BindView(R.id.tv_task_state)
	TextView tvTaskState;
	@BindView(R.id.tv_vincode)
	TextView tvVincode;
	@BindView(R.id.ll_select_dest_zone)
	LinearLayout llSelectDestZone;
	@BindView(R.id.et_dest_area)
	EditText etDestArea;
	@BindView(R.id.tv_dest_zone)
	TextView tvDestZone;

	/**
	 * Plan id as text, set by refreshUI from the shown plan and sent by move(); refreshUI(null)
	 * leaves the last value in place.
	 */
	private String id = "";
	/**
	 * Set to "01" or "02" just before move() is called, and read again in its success callback to
	 * choose between clearing the screen and re-querying.
	 */
	private String ot = "";
	/**
	 * Sent as movetype; it comes from the plan's own move type or from the spinner, and is empty
	 * when the spinner has nothing selected.
	 */
	private String moveType = "";
	/**
	 * Filled from the warehouse picker result (request 5).
	 */
	private String selectedZoneCode = "";
	/**
	 * typeNameList and typeList are built in the same loop, so one index gives a display name and
	 * its code; the spinner relies on this to turn a position into a code.
	 */
	private List<String> typeNameList = new ArrayList<>();
	private List<String> typeList = new ArrayList<>();
	/**
	 * Customer code from the "customers" preferences; getBargeTypeString compares against it, so
	 * it must be set in onView first.
	 */
	private String customer;

	@Override
	protected void onView() {
		// Loads every dictionary row from local SQLite and keeps only the move_type entries that
		// belong to the current customer.
		List<LoginBean.DictsBean> chileList = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);
		typeNameList.clear();
		typeList.clear();
		for (LoginBean.DictsBean dictsBean : chileList) {
			// Reads the same preference key on every iteration, so customer holds the same value
			// throughout the loop.
			customer = new SharedPreferencesHelper(this, "customers").getSharedPreference("customers", "").toString();
			if (customer.equals(dictsBean.getCustomerCode())) {
				if ("move_type".equals(dictsBean.getType())) {
					typeNameList.add(dictsBean.getName());
					typeList.add(dictsBean.getCode());
				}
			}
		}
		title.setText("搬运扫描");
		titleRight.setText("查询");
		initBeepSound();
		spBargeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
				// The position indexes typeList because the spinner adapter is built from
				// typeNameList in the same order.
				moveType = typeList.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				moveType = "";
			}
		});
		setOnReceiveScanDataListener(new BaseActivity.OnReceiveScanDataListener() {
			@Override
			public void onReceiveScanData(String barcode) {
				// A scan from the base class replaces the VIN field and queries right away.
				etVin.setText(barcode);
				getBargePlan();
			}
		});
		// When opened with a "vin" extra, the plan is queried immediately without user input.
		if (getIntent().getStringExtra("vin") != null) {
			etVin.setText(getIntent().getStringExtra("vin"));
			getBargePlan();
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_barge_scan;
	}

	@OnClick({R.id.iv_back, R.id.btn_confirm, R.id.iv_scan, R.id.ll_bin_select, R.id.title_right, R.id.ll_select_dest_zone})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.btn_confirm:
				// The label comes from refreshUI: state 01 sets "开始搬运", which gives ot "01"; any
				// other label, such as "结束搬运" for state 02, gives "02".
				if ("开始搬运".equals(btnConfirm.getText().toString())) {
					ot = "01";
				} else {
					ot = "02";
				}
				move();
				break;
			case R.id.iv_scan:
				// Request code 1 is matched in onActivityResult, which parses the ZXing result.
				initCapture(1);
				break;
			case R.id.ll_bin_select:
				Bundle bundle = new Bundle();
				bundle.putString("usedNumber", "0");
				// Request 2 returns a bin name into etDestBin, which move() sends as binCode.
				startActivityForResult(BinQueryActivity.class, bundle, 2);
				break;
			case R.id.title_right:
				getBargePlan();
				break;
			case R.id.ll_select_dest_zone:
				startActivityForResult(WarehousePickActivity.class, 5);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent, such as from a cancelled picker, is ignored for all request codes.
		if (data != null) {
			switch (requestCode) {
				case 1:
					IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
					if (result != null && result.getContents() != null) {
						String content = result.getContents();
						// Codes longer than 17 characters keep only their last 17; for example, a
						// 20-character code of a 3-character prefix followed by a 17-character VIN
						// leaves just the VIN.
						if (content.length() > 17) {
							String substring = content.substring(content.length() - 17, content.length());
							etVin.setText(substring);
						} else {
							etVin.setText(content);
						}
						getBargePlan();
					}
					break;
				case 2:
					etDestBin.setText(data.getStringExtra("name"));
					break;
				case 5:
					tvDestZone.setText(data.getStringExtra("name"));
					selectedZoneCode = data.getStringExtra("code");
					break;
			}
		}
	}

	/**
	 * Results of the last query, replaced whenever the response is non-empty.
	 */
	private List<BargePlanDetailBean> dataList = new ArrayList<>();

	/**
	 * Shows a toast and stops on an empty VIN; otherwise posts move_query with the field's text as
	 * vincode.
	 */
	private void getBargePlan() {
		if (TextUtils.isEmpty(etVin.getText())) {
			Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// Clearing params stops the previous command's entries from carrying over; req is not
		// cleared, so keys from an earlier move() stay in it.
		params.clear();
		params.put("cmd", "move_query");
		try {
			req.put("vincode", etVin.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("reqData", req.toString());
		ApiCallback apiCallback = new ApiCallback(this) {

			@Override
			public void onSuccess(String map) {
				// The response counts as empty when it is null, the literal "null", an empty
				// string or "[]"; these show "无搬运计划" and hide the card.
				if (map != null && !"null".equals(map) && !"".equals(map) && !"[]".equals(map)) {
					List<BargePlanDetailBean> datas = JsonUtil.parseString2List(map, BargePlanDetailBean.class);
					dataList.clear();
					dataList.addAll(datas);
					// Exactly one plan is shown at once; with more than one, the card is hidden
					// and the popup asks which VIN; a parsed empty list changes nothing on screen.
					if (datas != null && datas.size() == 1) {
						BargePlanDetailBean bpdb = datas.get(0);
						refreshUI(bpdb);
					} else if (datas != null && datas.size() > 1) {
						refreshUI(null);
						showSelectVincodePop(datas);
					}
					dismissDialog();
				} else {
					Toast.makeText(mActivity, "无搬运计划", Toast.LENGTH_SHORT).show();
					refreshUI(null);
				}
			}

			@Override
			public void onFailure(String errMsg) {
				Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
				refreshUI(null);
				dismissDialog();
			}

			@Override
			public void onFinish() {
				dismissDialog();
			}
		};
		this.post(apiCallback);
	}

	/**
	 * Dropdown under the VIN field listing each returned plan; tapping a row puts its VIN in the
	 * field, closes the popup and queries again with that VIN.
	 */
	private void showSelectVincodePop(List<BargePlanDetailBean> datas) {
		View contentView = getLayoutInflater().inflate(R.layout.item_vincode_select, null);
		RecyclerView rv_vincodes = (RecyclerView) contentView.findViewById(R.id.rv_vincodes);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		VincodeAdapter adapter = new VincodeAdapter(datas);
		rv_vincodes.setLayoutManager(linearLayoutManager);
		rv_vincodes.setAdapter(adapter);
		// Created non-focusable; the width given here is then replaced by the VIN field's width so
		// the list lines up with it.
		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setWidth(etVin.getWidth());
		popupWindow.setAnimationStyle(R.style.DialogWindowStyle);
		popupWindow.showAsDropDown(etVin, 0, 0);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				etVin.setText(datas.get(position).getVincode());
				popupWindow.dismiss();
				getBargePlan();
			}
		});
	}

	/**
	 * A null plan hides the card and buttons; otherwise it fills the card, stores id and moveType,
	 * and sets visibility from the plan's state.
	 */
	private void refreshUI(BargePlanDetailBean bpdb) {
		if (bpdb != null) {
			llCardDetail.setVisibility(View.VISIBLE);
			id = String.valueOf(bpdb.getId());
			// The adapter is rebuilt on each refresh so that spinner positions keep matching
			// typeList.
			ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, typeNameList);
			spBargeType.setAdapter(spinnerAdapter);
			if (bpdb.getMoveType() != null) {
				tvBargeType.setText(getBargeTypeString(bpdb.getMoveType()));
				// The plan's own move type overrides whatever was picked in the spinner.
				spBargeType.setSelection(typeList.indexOf(bpdb.getMoveType()));
				moveType = bpdb.getMoveType();
			}
			// States 00, 03 and 04 hide the buttons; 01 shows them with the start label and offers
			// the spinner only when the plan has no move type; 02 shows the finish label. Any
			// other flag leaves the earlier visibility unchanged.
			switch (bpdb.getStateFlag()) {
				case "00":// 未生效
					llBtns.setVisibility(View.GONE);
					spBargeType.setVisibility(View.GONE);
					tvBargeType.setVisibility(View.VISIBLE);
					break;
				case "01":// 未执行
					if (bpdb.getMoveType() != null && !"".equals(bpdb.getMoveType())) {
						spBargeType.setVisibility(View.GONE);
						tvBargeType.setVisibility(View.VISIBLE);
					} else {
						spBargeType.setVisibility(View.VISIBLE);
						tvBargeType.setVisibility(View.GONE);
					}
					llBtns.setVisibility(View.VISIBLE);
					btnConfirm.setText("开始搬运");
					break;
				case "02":// 执行中
					llBtns.setVisibility(View.VISIBLE);
					spBargeType.setVisibility(View.GONE);
					tvBargeType.setVisibility(View.VISIBLE);
					btnConfirm.setText("结束搬运");
					break;
				case "03":// 已执行
					llBtns.setVisibility(View.GONE);
					spBargeType.setVisibility(View.GONE);
					tvBargeType.setVisibility(View.VISIBLE);
					break;
				case "04":// 已取消
					llBtns.setVisibility(View.GONE);
					spBargeType.setVisibility(View.GONE);
					tvBargeType.setVisibility(View.VISIBLE);
					break;

			}
			tvBargePlanNumber.setText(bpdb.getPlanNo());
			tvTaskState.setText(getBargeStatusString(bpdb.getStateFlag()));
			tvBargeType.setText(getBargeTypeString(bpdb.getMoveType()));
			// A missing source bin is shown as "下线" only when the move type is "A"; otherwise the
			// value is shown as it is.
			tvSrcBin.setText(bpdb.getSrcbin() == null && "A".equals(bpdb.getMoveType()) ? "下线" : bpdb.getSrcbin());
			tvCarType.setText(bpdb.getVehicleType());
			tvCarColor.setText(bpdb.getVehicleColor());
			// A destination bin already on the plan is shown read-only; without one, the bin
			// selector appears so the user can pick it through request 2.
			if (bpdb.getDestbin() != null && !"".equals(bpdb.getDestbin())) {
				tvDestBin.setText(bpdb.getDestbin());
				llDestBin.setVisibility(View.VISIBLE);
				llSelectBin.setVisibility(View.GONE);
			} else {
				llDestBin.setVisibility(View.GONE);
				llSelectBin.setVisibility(View.VISIBLE);
			}
			tvVincode.setText(bpdb.getVincode());
		} else {
			llCardDetail.setVisibility(View.GONE);
			llBtns.setVisibility(View.GONE);
		}
	}

	/**
	 * Posts the move command using the id and moveType stored by refreshUI, the ot chosen from the
	 * button, the chosen destination bin and the current VIN.
	 */
	private void move() {
		params.clear();
		params.put("cmd", "move");
		try {
			req.put("id", id);
			req.put("movetype", moveType);
			req.put("ot", ot);
			req.put("binCode", etDestBin.getText().toString());
			req.put("vincode", etVin.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("reqData", req.toString());
		ApiCallback apiCallback = new ApiCallback(this) {
			@Override
			public void onSuccess(String map) {
				Toast.makeText(mActivity, map, Toast.LENGTH_LONG).show();
				// After finishing (02) the VIN and card are cleared; after starting, a re-query
				// shows the new state and the finish label.
				if ("02".equals(ot)) {
					etVin.setText("");
					refreshUI(null);
				} else {
					getBargePlan();
				}
				dismissDialog();
			}

			@Override
			public void onFailure(String errMsg) {
				Toast.makeText(mActivity, errMsg, Toast.LENGTH_LONG).show();
				// On failure the plan is re-queried so the screen matches the server's state
				// again.
				getBargePlan();
				dismissDialog();
			}

			@Override
			public void onFinish() {
				dismissDialog();
			}
		};
		this.post(apiCallback);

	}

	/**
	 * Reads the dictionary table on every call and returns the name whose type, code and customer
	 * all match; it returns "" for a null code or when nothing matches.
	 */
	private String getBargeTypeString(String code) {
		List<LoginBean.DictsBean> chileList = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);
		for (LoginBean.DictsBean dictsBean : chileList) {
			if ("move_type".equals(dictsBean.getType())) {
				if (code != null && code.equals(dictsBean.getCode())) {
					if (customer.equals(dictsBean.getCustomerCode())) {
						return dictsBean.getName();
					}
				}
			}
		}
		return "";
	}

	/**
	 * Unknown state codes give an empty label.
	 */
	private String getBargeStatusString(String status) {
		switch (status) {
			case "00":// 未生效
				return "未生效";
			case "01":// 未执行
				return "未执行";
			case "02":// 执行中
				return "执行中";
			case "03":// 已执行
				return "已执行";
			case "04":// 已取消
				return "已取消";
		}
		return "";
	}

	protected MediaPlayer mediaPlayer = null;

	/**
	 * Prepares the beep once; if the raw resource can't be read, mediaPlayer is set back to null.
	 */
	private void initBeepSound() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			AssetFileDescriptor file = this.getResources().openRawResourceFd(R.raw.beep);
			try {
				if (mediaPlayer != null) {
					mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
					file.close();
					mediaPlayer.prepare();// 缓冲
				}
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Scanner service wrapper, recreated on each onResume.
	 */
	ScannerInterface scanner;
	/* 扫描结果广播 */
	IntentFilter intentFilter;
	/* 发送广播接收条码参数 */
	private static final String RES_ACTION = "android.intent.action.SCANRESULT";
	BroadcastReceiver scanReceiver;

	/**
	 * The receiver is registered on every resume and removed on every pause, so it listens only
	 * while the screen is in front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 扫描服务
		initiDataScanner();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(scanReceiver);
		// Nulling the field keeps onDestroy from unregistering the same receiver a second time.
		scanReceiver = null;
	}

	/**
	 * Sets scanner output mode 1 and a beep on failed decodes, then registers a fresh receiver for
	 * the scan-result action.
	 */
	private void initiDataScanner() {
		scanner = new ScannerInterface(this);
		scanner.setOutputMode(1);
		scanner.enableFailurePlayBeep(true);
		intentFilter = new IntentFilter();
		intentFilter.addAction(RES_ACTION);
		// 避免重复注册接收器
		if (scanReceiver != null) {
			unregisterReceiver(scanReceiver);
		}
		/* 创建扫描结果接收器 */
		scanReceiver = new ScannerResultReceiver();
		/* 注册广播接收器 */
		registerReceiver(scanReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (scanReceiver != null) {
			unregisterReceiver(scanReceiver);
		}
		scanner = null;
	}

	/**
	 * Takes the "value" extra from scan broadcasts: an empty value shows "解码失败！", values longer
	 * than 17 characters are cut to their last 17 as in the camera path, and every other value is
	 * used as it is before querying.
	 */
	private class ScannerResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("111", "intent.getAction()-->" + intent.getAction());
			String result = intent.getStringExtra("value");
			if (intent.getAction().equals(RES_ACTION)) {
				if (result.length() > 0) {
					if (result.length() > 17) {
						String substring = result.substring(result.length() - 17, result.length());
						etVin.setText(substring);
						getBargePlan();
					} else {
						etVin.setText(result);
						getBargePlan();
					}
				} else {
					Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
