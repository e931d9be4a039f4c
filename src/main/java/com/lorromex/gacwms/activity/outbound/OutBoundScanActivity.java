/*
 * Scans vehicle VINs for outbound and records each server reply in a growing message list. A VIN
 * reaches the text field in three ways: typed and confirmed with the right-hand title, read by the
 * camera scan started from the scan icon and returned to onActivityResult, or delivered by the
 * hardware scanner as a broadcast. Each path then calls doOutboundScan, which posts scan_out with
 * the field's text. The scanner receiver is registered in onResume and unregistered in onPause, so
 * broadcasts are handled only while the screen is in the foreground.
 */
package com.lorromex.gacwms.activity.outbound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.inbound.InboundScanMessageAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;
import com.lorromex.gacwms.model.inbound.InboundScanResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class OutBoundScanActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    /**
     * Append-only history of replies: both successes and failures add a row, and nothing here
     * removes rows.
     */
    private List<InboundScanResponseBean> data = new ArrayList<>();
    private InboundScanMessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Recreated on every onResume together with the receiver; scanReceiver is null while the
     * screen is paused.
     */
    ScannerInterface scanner;
    BroadcastReceiver scanReceiver;
    /**
     * The filter admits only this action, and onReceive checks it again.
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    IntentFilter intentFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_bound_scan;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("出库扫描");
        titleRight.setText("确认");
        layoutManager = new LinearLayoutManager(this);
        adapter = new InboundScanMessageAdapter(data);
        rvMessage.setLayoutManager(layoutManager);
        rvMessage.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.title_right, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_right:
                doOutboundScan();
                break;
            case R.id.iv_scan:
                // Request code 1 ties the camera result to the requestCode check in
                // onActivityResult.
                initCapture(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored. A scan result whose contents are null leaves the VIN field
        // empty, so doOutboundScan stops at the empty-VIN toast.
        if (data != null) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                String result = scanResult.getContents();
                if (requestCode == 1) {
                    etVin.setText(result);
                    doOutboundScan();
                }
            }
        }
    }

    private void doOutboundScan() {
        // Checks the field rather than a parameter, so all three input paths share this guard; an
        // empty field sends nothing.
        if (TextUtils.isEmpty(etVin.getText())) {
            Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("cmd", "scan_out");
        try {
            // The field text is sent as it stands, so typed input is not cut to 17 characters the
            // way scanner input is.
            req.put("vincode", etVin.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String res) {
                // The raw response string becomes one row. onFailure also adds a row with the
                // error text, so every attempt that reaches either callback is recorded.
                data.add(new InboundScanResponseBean(res));
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                data.add(new InboundScanResponseBean(errorMsg));
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check and the reset pair with onResume: only a registered receiver is
        // unregistered, and it is left null so the next resume registers a fresh one.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }

    private void initiDataScanner() {
        scanner = new ScannerInterface(this);
        scanner.setOutputMode(1);
        scanner.enableFailurePlayBeep(true);   //扫描失败时发出提示音
        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        scanReceiver = new ScannerResultReceiver();
        OutBoundScanActivity.this.registerReceiver(scanReceiver, intentFilter);
    }

    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("111", "intent.getAction()-->" + intent.getAction());
            String value = intent.getStringExtra("value");
            if (intent.getAction().equals(RES_ACTION)) {
                if (value.length() > 0) {
                    // 超过 17 位时只取末尾 17 位作为 VIN
                    if (value.length() > 17) {
                        // A 20-character value gives substring(3, 20), which is its last 17
                        // characters. A value of 17 characters or fewer goes in unchanged.
                        etVin.setText(value.substring(value.length() - 17, value.length()));
                    } else {
                        etVin.setText(value);
                    }
                    doOutboundScan();
                } else {
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
