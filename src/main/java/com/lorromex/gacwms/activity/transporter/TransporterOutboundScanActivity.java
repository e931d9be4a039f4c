/*
 * Handles car-carrier outbound by sending a barcode to the transmeans_scan command with ot "01".
 * The barcode comes from the text field through the title query button, from the camera scan, or
 * from the hardware scanner broadcast. Camera and broadcast results send the request at once and
 * keep only the last 17 characters of longer codes. The server reply is shown only as a toast, and
 * no view changes after it. The scanner receiver exists only between onResume and onPause.
 */
package com.lorromex.gacwms.activity.transporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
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
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;

import org.json.JSONException;

public class TransporterOutboundScanActivity extends BaseMvpActivity {
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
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
    ScannerInterface scanner;
    IntentFilter intentFilter;
    BroadcastReceiver scanReceiver;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transporter_outbound;
    }

    @Override
    protected void onView() {
        title.setText("轿运车出库");
        // The right title text acts as a manual query button for a typed barcode.
        titleRight.setText("查询");
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                initCapture(1);
                break;
            case R.id.title_right:
                transmeansScan();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not the result code; the null-contents check skips
        // results without scanned text.
        if (data != null) {
            if (requestCode == 1) {
                IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (intentResult != null && intentResult.getContents() != null) {
                    String vin = intentResult.getContents();
                    // A 20-character scan keeps substring(3, 20), its last 17 characters, before
                    // the request is sent.
                    if (vin.length() > 17) {//17位vin码
                        etVin.setText(vin.substring(vin.length() - 17, vin.length()));
                    } else
                        etVin.setText(vin);
                    transmeansScan();
                }
            }
        }
    }

    /**
     * 轿运车出库扫描，ot 为 01
     */
    private void transmeansScan() {
        if (TextUtils.isEmpty(etVin.getText())) {
            Toast.makeText(mActivity, "驳运车条码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // params is cleared before each request, while req keeps any other keys it already
            // holds.
            params.clear();
            params.put("cmd", "transmeans_scan");
            try {
                req.put("barcode", etVin.getText().toString());
                // "01" marks this as outbound, where the inbound screen sends "00" with the same
                // command.
                req.put("ot", "01");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("reqData", req.toString());
            post(new ApiCallback(this) {
                @Override
                public void onSuccess(String response) {
                    // Success only shows the reply; the dialog is closed in onFinish.
                    Toast.makeText(mActivity, response, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String message) {
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    dismissDialog();
                }

                @Override
                public void onFinish() {
                    dismissDialog();
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new ScannerInterface and receiver are made on every resume and paired with
        // unregistration in onPause.
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resetting to null stops a second onPause from unregistering the same receiver again.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }

    private void initiDataScanner() {
        scanner = new ScannerInterface(this);
        scanner.setOutputMode(1);
        //如果想禁用扫描失败给出的蜂鸣声，屏蔽以下代码
        scanner.enableFailurePlayBeep(true);
        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        scanReceiver = new ScannerResultReceiver();
        registerReceiver(scanReceiver, intentFilter);
    }

    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("111", "intent.getAction()-->" + intent.getAction());
            String result = intent.getStringExtra("value");
            if (intent.getAction().equals(RES_ACTION)) {
                // An empty value shows a decode-failure toast, while any other value is trimmed if
                // needed and sent at once.
                if (result.length() > 0) {
                    if (result.length() > 17) {//17位vin码
                        String vin = result.substring(result.length() - 17, result.length());
                        etVin.setText(vin);
                        transmeansScan();
                    } else {
                        etVin.setText(result);
                        transmeansScan();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
