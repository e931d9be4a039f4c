/*
 * Shows one offline shipping plan, picked by the "id" intent extra, and lets the operator confirm
 * its arrival at a destination warehouse. onView starts an "offline_detail" request whose reply
 * fills the header fields and the detail list shown in the RecyclerView. Only while the plan's
 * state flag is "00" are the warehouse-code entry and confirm button shown, and confirming sends
 * "offline_end" with the id and that code. The code can be typed, read by the ZXing camera
 * scanner, or delivered by a hardware-scanner broadcast whose receiver is registered in onResume
 * and removed in onPause.
 */
package com.lorromex.gacwms.activity.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.offline.HighwayShippingDetailAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;
import com.lorromex.gacwms.model.offline.HighwayShippingDetailBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HighwayShippingDetailActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_shipping_plan_number)
    TextView tvShippingPlanNumber;
    @BindView(R.id.tv_task_state)
    TextView tvTaskState;
    @BindView(R.id.tv_src_wh)
    TextView tvSrcWh;
    @BindView(R.id.tv_dest_wh)
    TextView tvDestWh;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_load_number)
    TextView tvLoadNumber;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.et_wh_code)
    EditText etWhCode;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.rv_cars)
    RecyclerView rvCars;
    @BindView(R.id.ll_warehouse)
    LinearLayout llWarehouse;

    private LinearLayoutManager layoutManager;
    private HighwayShippingDetailAdapter adapter;
    /**
     * Overwritten in onView by the intent extra, which can be null, so a missing extra leaves this
     * null rather than empty.
     */
    private String id = "";
    private HighwayShippingDetailBean highwayShippingResponseBean;

    /**
     * The adapter keeps this same list instance, so a reload refills it in place instead of
     * replacing it.
     */
    private List<HighwayShippingDetailBean.DetailsBean> data = new ArrayList<>();

    /**
     * The scan icon opens the camera scanner, whose result arrives in onActivityResult and fills
     * the warehouse-code field.
     */
    @OnClick({R.id.iv_back, R.id.btn_confirm,R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                offline_end();
                break;
            case R.id.iv_scan:
                initCapture(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //相机扫码处理
        if (data != null) {
            // ZXing returns null when the request code is not its own, so results from other
            // activities are ignored here.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                String resultString = result.getContents();
                etWhCode.setText(resultString);
            }
        }
    }

    /**
     * Clears the shared params, puts the command name, adds id and destWh to the shared req JSON
     * and sends it serialized as reqData. On success the server's message is shown briefly and the
     * screen closes; on failure it stays open and shows the message for longer.
     */
    public void offline_end() {
        params.clear();
        params.put("cmd", "offline_end");
        try {
            req.put("id", id);
            // Newlines are stripped because scanners can append one, so a field holding "WH01\n"
            // is sent as "WH01".
            req.put("destWh", etWhCode.getText().toString().replaceAll("\n",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(mActivity, s, Toast.LENGTH_SHORT).show();
                finish();
                dismissDialog();
            }

            @Override
            public void onFailure(String s) {
                Toast.makeText(mActivity, s, Toast.LENGTH_LONG).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    @Override
    protected void onView() {
        title.setText("下线计划详细");
        btnConfirm.setText("确认到达");

        id = getIntent().getStringExtra("id");
        // The detail request is skipped for a null or empty id, leaving every field and the list
        // blank.
        if (id != null && !"".equals(id)) {
            getOfflineDetail();

        }

        layoutManager = new LinearLayoutManager(this);
        adapter = new HighwayShippingDetailAdapter(data);
        rvCars.setLayoutManager(layoutManager);
        rvCars.setAdapter(adapter);
    }

    /**
     * Maps the server state flag to a label: "00" gives "in progress", "01" gives "completed", and
     * any other flag gives an empty label.
     */
    private String getStateString(String stateFlag) {
        String result = "";
        switch (stateFlag) {
            case "00":
                result = "执行中";
                break;
            case "01":
                result = "已完成";
                break;
            default:
                result = "";
                break;
        }

        return result;
    }

    /**
     * Uses the same shared params and req as offline_end, sending only the id under the
     * "offline_detail" command.
     */
    public void getOfflineDetail() {
        params.clear();
        params.put("cmd", "offline_detail");
        try {
            req.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String s) {
                highwayShippingResponseBean = JsonUtil.jsonToObject(s, HighwayShippingDetailBean.class);

                // State "00" is the only one in which arrival can be confirmed, so the warehouse
                // entry and button appear for it and are hidden for every other flag.
                if ("00".equals(highwayShippingResponseBean.getStateFlag())) {
                    btnConfirm.setVisibility(View.VISIBLE);
                    llWarehouse.setVisibility(View.VISIBLE);
                } else {
                    btnConfirm.setVisibility(View.GONE);
                    llWarehouse.setVisibility(View.GONE);
                }

                tvShippingPlanNumber.setText(highwayShippingResponseBean.getOfflineNo());
                tvTaskState.setText(getStateString(highwayShippingResponseBean.getStateFlag()));
                tvSrcWh.setText(highwayShippingResponseBean.getSrcWarehouseName());
                tvDestWh.setText(highwayShippingResponseBean.getDestWarehouseName());
                tvStartTime.setText(Utils.getDateTime(highwayShippingResponseBean.getBeginDate()));
                // The quantity goes through String.valueOf because setText with an int would be
                // read as a string resource id.
                tvLoadNumber.setText(String.valueOf(highwayShippingResponseBean.getQuantity()));
                tvDriverName.setText(highwayShippingResponseBean.getUserName());

                // Clear-then-add replaces the old rows so a repeated load does not duplicate them,
                // and notifyDataSetChanged redraws the list.
                data.clear();
                data.addAll(highwayShippingResponseBean.getDetails());
                adapter.notifyDataSetChanged();

                dismissDialog();
            }

            @Override
            public void onFailure(String s) {
                Toast.makeText(mActivity, s, Toast.LENGTH_LONG).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    ScannerInterface scanner;
    /**
     * Action of the broadcast the hardware scanner sends with each decoded barcode.
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    IntentFilter intentFilter;
    BroadcastReceiver scanReceiver;
    
    @Override
    protected void onResume() {
        super.onResume();
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the receiver after unregistering stops initiDataScanner from unregistering it a
        // second time on the next resume.
        unregisterReceiver(scanReceiver);
        scanReceiver = null;
    }

    /**
     * Builds a new scanner handle on each resume and registers a fresh receiver for scan
     * broadcasts.
     */
    private void initiDataScanner() {
        // initial sdk
        scanner = new ScannerInterface(this);

        // Output mode 1 is passed to the scanner as is.
        int outputMode = 1;
        // set scanner output method
        scanner.setOutputMode(outputMode);

        // enable error beep in case of decoding failure
        scanner.enableFailurePlayBeep(true);

        // register Receiver
        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        // Removes a receiver still registered from an earlier call, so only one receiver is
        // registered at a time.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
        scanReceiver = new ScannerResultReceiver();
        registerReceiver(scanReceiver, intentFilter);

    }

    /**
     * Puts decoded text from the hardware scanner into the warehouse-code field, the same field
     * the camera scan fills.
     */
    private class ScannerResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("111", "intent.getAction()-->" + intent.getAction());
            String resultScan = intent.getStringExtra("value");
            // Broadcasts carrying any other action are ignored even though the "value" extra has
            // already been read.
            if (intent.getAction().equals(RES_ACTION)) {
                // An empty value means the scanner failed to decode, so the user sees a
                // decode-failure toast and the field keeps its text.
                if (resultScan.length() > 0) {
                    etWhCode.setText(resultScan);
                } else {
                    //数据为空
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied; both requests go straight through post instead.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_highway_shipping_detail;
    }
}
