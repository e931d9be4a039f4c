/*
 * Screen for recording a vehicle's move to a destination bin. The VIN can be typed, read by the
 * camera scanner (request code 1) or pushed in by the device scanner's broadcast while the screen
 * is resumed. The bin comes from BinQueryActivity (request code 2) through its "name" extra.
 * Confirm requires both fields, then posts "move_scan" with the VIN and the bin code. A successful
 * post clears both fields. The scanner receiver is registered in onResume and unregistered in
 * onPause.
 */
package com.lorromex.gacwms.activity.barge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.lorromex.gacwms.activity.load.BinQueryActivity;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;

import org.json.JSONException;

/**
 * 移位扫描
 */
public class MoveScanActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.et_dest_bin)
    EditText etDestBin;
    @BindView(R.id.ll_bin_select)
    LinearLayout llBinSelect;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Action of the hardware-scanner result broadcast; the text arrives in its "value" extra.
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    ScannerInterface scanner;
    IntentFilter intentFilter;
    BroadcastReceiver scanReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_scan;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; requests go through the inherited post() method.
        return null;
    }

    @Override
    protected void onView() {
        title.setText("移位扫描");
        btnConfirm.setText("确认");
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.ll_bin_select, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                // Starts the camera scanner; its result returns with request code 1.
                initCapture(1);
                break;
            case R.id.ll_bin_select:
                Bundle bundle = new Bundle();
                // Passes "usedNumber" = "0" to the bin picker, whose chosen name returns with
                // request code 2.
                bundle.putString("usedNumber", "0");
                startActivityForResult(BinQueryActivity.class, bundle, 2);
                break;
            case R.id.btn_confirm:
                // The VIN is checked first, so with both fields empty only the VIN message
                // appears.
                if (TextUtils.isEmpty(etVin.getText().toString())) {
                    Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
                } else if (etDestBin.getText().toString().length() == 0) {
                    Toast.makeText(mActivity, "请选择库位", Toast.LENGTH_SHORT).show();
                } else {
                    moveScan();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a missing data intent stops processing; the result code is not checked before the
        // cases below.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (intentResult != null && intentResult.getContents() != null) {
                    String contents = intentResult.getContents();
                    // Long contents keep their last 17 characters. For example, a 20-character
                    // code gives substring(3, 20).
                    if (contents.length() > 17) {
                        etVin.setText(contents.substring(contents.length() - 17, contents.length()));
                    } else {
                        etVin.setText(contents);
                    }
                }
                break;
            case 2:
                // Fills the destination bin with the name returned by the bin picker.
                etDestBin.setText(data.getStringExtra("name"));
                break;
        }
    }

    private void moveScan() {
        // The inherited params map is cleared; req keeps earlier keys, but both keys used here are
        // overwritten.
        params.clear();
        params.put("cmd", "move_scan");
        try {
            req.put("vincode", etVin.getText().toString());
            req.put("binCode", etDestBin.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body travels as a string under "reqData".
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                // Shows the server's reply text, then clears the fields so the next vehicle starts
                // from empty input.
                Toast.makeText(mActivity, response, Toast.LENGTH_SHORT).show();
                etVin.setText("");
                etDestBin.setText("");
                dismissDialog();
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

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh receiver is registered each time the screen returns to the foreground.
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(scanReceiver);
        // Nulled so that onDestroy and initiDataScanner do not unregister it a second time, which
        // Android rejects.
        scanReceiver = null;
    }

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
        scanReceiver = new ScannerResultReceiver();
        registerReceiver(scanReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Usually already null after onPause.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
    }

    /**
     * Writes non-empty scan text straight into the VIN field, with no 17-character trim. An empty
     * value shows a decode-failure toast.
     */
    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String scanResult = intent.getStringExtra("value");
            if (intent.getAction().equals(RES_ACTION)) {
                if (scanResult.length() > 0) {
                    etVin.setText(scanResult);
                } else {
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
