/*
 * Records a vehicle's offline move by collecting a VIN, a destination zone, an area and a bin,
 * then posting them as a "move_offline" command. The VIN comes from a camera scan result, from a
 * hardware scanner broadcast, or is typed in. The zone and bin come from picker activities whose
 * results come back through onActivityResult under request codes 5 and 2. selectedZoneCode is the
 * state shared between the zone pick result and the request builder. The scanner receiver is
 * registered in onResume and unregistered in onPause, so scans only reach the form while it is in
 * the foreground.
 */
package com.lorromex.gacwms.activity.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.lorromex.gacwms.activity.load.BinQueryActivity;
import com.lorromex.gacwms.activity.load.WarehousePickActivity;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;

import org.json.JSONException;

public class OfflineScanActivity extends BaseMvpActivity {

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
    @BindView(R.id.ll_select_dest_zone)
    LinearLayout llSelectDestZone;
    @BindView(R.id.tv_dest_zone)
    TextView tvDestZone;

    @BindView(R.id.et_dest_area)
    EditText etDestArea;
    @BindView(R.id.ll_select_bin)

    LinearLayout llSelectBin;
    @BindView(R.id.et_dest_bin)
    EditText etDestBin;
    @BindView(R.id.ll_bin_select)
    LinearLayout llBinSelect;


    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    /**
     * Broadcast action the hardware scanner sends with its decoded text; the receiver's filter
     * accepts only this action.
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    ScannerInterface scanner;
    /**
     * Set only by the zone picker result, so a request sent before any zone is picked carries an
     * empty zoneCode.
     */
    private String selectedZoneCode = "";

    IntentFilter intentFilter;
    BroadcastReceiver scanReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_scan;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("下线扫描");
        btnConfirm.setText("确认");
    }

    /**
     * Request codes tie each launch to its branch in onActivityResult: 1 is the camera scan, 2 the
     * bin query and 5 the zone pick.
     */
    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.ll_select_dest_zone, R.id.btn_confirm, R.id.ll_bin_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_dest_zone:
                startActivityForResult(WarehousePickActivity.class, 5);
                break;
            case R.id.btn_confirm:
                // Only the VIN and the bin are checked, VIN first; zone and area may be sent
                // empty.
                if (TextUtils.isEmpty(etVin.getText().toString())) {
                    Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
                } else if (etDestBin.getText().toString().length() == 0) {
                    Toast.makeText(mActivity, "请输入库位", Toast.LENGTH_SHORT).show();
                } else {
                    offlineScan();
                }
                break;

            case R.id.ll_bin_select:
                Bundle bundle = new Bundle();
                bundle.putString("usedNumber", "0");
                startActivityForResult(BinQueryActivity.class, bundle, 2);
                break;
            case R.id.iv_scan:
                initCapture(1);
                break;
        }
    }

    @OnClick(R.id.ll_bin_select)
    public void onViewClicked() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is never checked, so any result that carries an Intent is applied; one
        // without an Intent leaves every field unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (intentResult != null && intentResult.getContents() != null) {
                    String contents = intentResult.getContents();
                    // Longer scans keep only their last 17 characters, the length of a VIN
                    if (contents.length() > 17) {
                        // For example, a 20-character scan becomes substring(3, 20), dropping its
                        // first three characters.
                        etVin.setText(contents.substring(contents.length() - 17, contents.length()));
                    } else {
                        etVin.setText(contents);
                    }
                }
                break;
            case 2:
                // The bin picker returns its display text under "name"; that text is sent as
                // binCode.
                etDestBin.setText(data.getStringExtra("name"));
                break;
            case 5:
                // The zone picker returns both a label for display and a "code"; only the code
                // goes into the request.
                tvDestZone.setText(data.getStringExtra("name"));
                selectedZoneCode = data.getStringExtra("code");
                break;
            default:
                break;
        }
    }

    private void offlineScan() {
        // params is cleared so keys from an earlier call don't carry over; req is not cleared, but
        // each of its four keys is written again on every call.
        params.clear();
        params.put("cmd", "move_offline");
        try {
            req.put("vincode", etVin.getText().toString());
            req.put("zoneCode", selectedZoneCode);
            req.put("areaCode", etDestArea.getText().toString());
            req.put("binCode", etDestBin.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request object travels as one JSON string under reqData, next to the cmd key.
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                // An empty or "null" body returns before refresh, so the form keeps its values and
                // dismissing the dialog is left to onFinish.
                if (response == null || "null".equals(response) || "".equals(response)) {
                    return;
                }
                Toast.makeText(mActivity, response, Toast.LENGTH_SHORT).show();
                // Only the VIN and bin are cleared; zone and area stay, so the next vehicle for
                // the same place needs just a new VIN and bin.
                refresh();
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


    private void refresh() {
        etVin.setText("");
        etDestBin.setText("");
    }


    @Override
    protected void onResume() {
        super.onResume();
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the field lets initiDataScanner skip its unregister on the next onResume, so the
        // receiver is never unregistered twice.
        unregisterReceiver(scanReceiver);
        scanReceiver = null;
    }

    private void initiDataScanner() {
        scanner = new ScannerInterface(this);
        scanner.setOutputMode(1);
        scanner.enableFailurePlayBeep(true);
        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        // A receiver still held here is unregistered before the new one is created, so two
        // receivers never fill etVin at once.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
        scanReceiver = new ScannerResultReceiver();
        this.registerReceiver(scanReceiver, intentFilter);
    }

    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("111", "intent.getAction()-->" + intent.getAction());
            String scanResult = intent.getStringExtra("value");
            // Unlike the camera path, a broadcast result is written to etVin whole, without
            // trimming to 17 characters.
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
