/*
 * Inbound scan screen. A VIN arrives either from the camera scanner started with request code 1 or
 * from a hardware scanner broadcast; it is written into the VIN field, and doInboundScan posts it
 * as a scan_in command. Each reply, whether success or failure text, becomes one
 * InboundScanResponseBean appended to the list behind the RecyclerView. The broadcast receiver is
 * registered only between onResume and onPause. The print-label and auto-location icons only flip
 * their flags and images in this class.
 */
package com.lorromex.gacwms.activity.inbound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.lorromex.gacwms.activity.home.BlueToothActivity;
import com.lorromex.gacwms.adapter.inbound.InboundScanMessageAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;
import com.lorromex.gacwms.model.inbound.InboundScanResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class InboundScanActivity extends BaseMvpActivity {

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
    @BindView(R.id.iv_print_label)
    ImageView ivPrintLabel;
    @BindView(R.id.iv_auto_distribute_location)
    ImageView ivAutoDistributeLocation;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    /**
     * Both flags start true. Each tap on an icon flips its flag and swaps the image; for example,
     * the first tap on the print icon sets printLabelChecked to false and shows the unchecked
     * image.
     */
    private boolean autoDistributeLocation = true, printLabelChecked = true;
    /**
     * This list is handed to the adapter in onView. doInboundScan appends one entry per reply and
     * then calls notifyDataSetChanged, so rows accumulate while the activity lives and nothing
     * here removes them.
     */
    private List<InboundScanResponseBean> data = new ArrayList<>();
    private InboundScanMessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    ScannerInterface scanner;
    BroadcastReceiver scanReceiver;
    /**
     * Action sent by the hardware scanner; it is used both as the IntentFilter action and as the
     * value checked again in onReceive.
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    IntentFilter intentFilter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inbound_scan;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, so the network call goes directly through the inherited post
        // method.
        return null;
    }

    @Override
    protected void onView() {
        title.setText(R.string.inbound_scan);
        titleRight.setText(R.string.connect_bluetooth);
        layoutManager = new LinearLayoutManager(this);
        adapter = new InboundScanMessageAdapter(data);
        rvMessage.setLayoutManager(layoutManager);
        rvMessage.setAdapter(adapter);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.iv_back, R.id.title_right, R.id.iv_scan, R.id.iv_print_label, R.id.iv_auto_distribute_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_right:
                startActivity(BlueToothActivity.class);
                break;
            case R.id.iv_scan:
                // Request code 1 must match the check in onActivityResult, or the camera result is
                // ignored.
                initCapture(1);
                break;
            case R.id.iv_print_label:
                if (printLabelChecked) {
                    printLabelChecked = false;
                    ivPrintLabel.setImageResource(R.mipmap.print_state_unchecked);
                } else {
                    printLabelChecked = true;
                    ivPrintLabel.setImageResource(R.mipmap.print_state_checked);
                }
                break;
            case R.id.iv_auto_distribute_location:
                if (autoDistributeLocation) {
                    autoDistributeLocation = false;
                    ivAutoDistributeLocation.setImageResource(R.mipmap.auto_distribute_location);
                } else {
                    autoDistributeLocation = true;
                    ivAutoDistributeLocation.setImageResource(R.mipmap.auto_distribute_location_checked);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is skipped before parsing, so no request is sent.
        if (data != null) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                String result = scanResult.getContents();
                // Unlike the broadcast path, the camera result is used as is, without being cut to
                // the last 17 characters.
                if (requestCode == 1) {
                    etVin.setText(result);
                    doInboundScan();
                }
            }
        }
    }

    private void doInboundScan() {
        // cmd and reqData go into the inherited params. reqData holds req serialised after vincode
        // is set from the current field text, so the field must be filled before this is called.
        params.put("cmd", "scan_in");
        try {
            req.put("vincode", etVin.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String res) {
                data.add(new InboundScanResponseBean(res));
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                // A failure also adds a row built from the error text, so failed scans appear in
                // the list alongside successful ones.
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

        // A new ScannerInterface and receiver are created on each resume, which is why onPause
        // drops the receiver reference after unregistering it.
        initiDataScanner();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 与 onResume 中的注册成对，避免重复注册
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
        InboundScanActivity.this.registerReceiver(scanReceiver, intentFilter);
    }

    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("111", "intent.getAction()-->" + intent.getAction());

            String value = intent.getStringExtra("value");
            if (intent.getAction().equals(RES_ACTION)) {
                // An empty value means no code was decoded, so only a failure toast is shown and
                // no request is sent.
                if (value.length() > 0) {
                    // 超过 17 位时只取末尾 17 位作为 VIN
                    if (value.length() > 17) {
                        // For example, a 20-character value gives substring(3, 20), which is the
                        // final 17 characters; values of 17 characters or fewer are used whole.
                        String vin = value.substring(value.length() - 17, value.length());
                        etVin.setText(vin);
                        doInboundScan();
                    } else {
                        etVin.setText(value);
                        doInboundScan();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }

            }

        }
    }


}
