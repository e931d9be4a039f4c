/*
 * A VIN reaches this screen in one of three ways: typed in and sent with the print button, read by
 * the camera scanner started with request code 1, or delivered by a hardware scanner broadcast.
 * Both scan paths keep at most the last 17 characters and print straight away. printLabel checks
 * the VIN and the printer address saved in the printer preferences. It then connects to that
 * printer on an io thread, sends one label and disconnects, and the result is reported on the main
 * thread. The scan receiver is registered in onResume and removed in onPause.
 */
package com.lorromex.gacwms.activity.inbound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;
import com.ralvedex.sdk.barcode.BarInstructionImpl.CommandMethodBPLA;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.connect.connectImpl.WifiConnect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

// 补打标签：扫描或输入VIN码，在已连接的标签打印机上打印该车的标签（VIN文字和Code 128条码）
public class PrintLabelActivity extends BaseMvpActivity {
    /**
     * Hardware scanner broadcast action, used both in the filter and in onReceive.
     */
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
    @BindView(R.id.btn_print)
    Button btnPrint;
    ScannerInterface scanner;
    IntentFilter intentFilter;
    BroadcastReceiver scanReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_label;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        titleRight.setText(R.string.connect_bluetooth);
    }

    @OnClick({R.id.iv_back, R.id.title_right, R.id.iv_scan, R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_right:
                startActivity(BlueToothActivity.class);
                break;
            case R.id.iv_scan:
                // Request code 1 pairs with the check in onActivityResult.
                initCapture(1);
                break;
            case R.id.btn_print:
                printLabel();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The request code is tested before parsing, and a null contents value ends here
            // without printing.
            if (requestCode == 1) {
                IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (intentResult != null && intentResult.getContents() != null) {
                    String vin = intentResult.getContents();
                    // For a 20-character code, substring(3, 20) keeps the final 17 characters;
                    // shorter codes are kept whole.
                    if (vin.length() > 17) {//17位vin码
                        etVin.setText(vin.substring(vin.length() - 17, vin.length()));
                    } else
                        etVin.setText(vin);
                    printLabel();
                }
            }
        }
    }

    /**
     * 在保存的打印机上打印标签（网络操作在io线程）
     */
    private void printLabel() {
        // Typed VINs are trimmed but not shortened, unlike scanned ones.
        final String vin = etVin.getText().toString().trim();
        SharedPreferencesHelper printerHelper = new SharedPreferencesHelper(this, "printer");
        // The empty default means an unsaved printer address fails the isEmpty check below; the
        // port falls back to 9100 when none was saved.
        final String ip = printerHelper.getSharedPreference("ip", "").toString();
        final int port = (Integer) printerHelper.getSharedPreference("port", 9100);
        // The VIN is checked before the printer, so an empty field reports the VIN error even when
        // no printer is set.
        if (TextUtils.isEmpty(vin)) {
            Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(ip)) {
            Toast.makeText(mActivity, "未设置打印机，请先点击右上角“连接蓝牙”连接打印机", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown before the background job, and each of the two consumers below
        // closes it.
        showDialog();
        // The subscription is passed to addRxDestroy. The callable runs on the io scheduler, and
        // results are observed on the main thread, where the dialog and toasts are touched.
        addRxDestroy(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                WifiConnect connect = new WifiConnect(ip, port);
                connect.DecodeType("ISO-8859-1");
                connect.connect();
                // The finally block disconnects even if building or printing the label throws. A
                // failure in connect itself happens before the try and reaches the error consumer
                // directly.
                try {
                    CommandMethodBPLA bpla = CommandMethodBPLA.builder(connect);
                    CommandMethodBPLA.LabelEditBPLA edit = bpla.new LabelEditBPLA();
                    edit.setLabelSize(600, 300);
                    // The VIN appears as text at y 200 and as a Code 128 barcode at y 40;
                    // HRIPosition.None stops the barcode from adding its own human-readable line.
                    edit.printText(40, 200, "2", vin, Rotation.Rotation0, 2, 2, 0);
                    edit.printBarcode1D(40, 40, BarCodeType.Code128, Rotation.Rotation0, vin.getBytes(), 120, HRIPosition.None, 2, 3);
                    bpla.new LabelControlBPLA().print(1, 0);
                } finally {
                    connect.disconnect();
                }
                // Returning the VIN lets the success toast name the label just printed.
                return vin;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String vin) {
                dismissDialog();
                Toast.makeText(mActivity, "标签已打印：" + vin, Toast.LENGTH_SHORT).show();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // Every error from the job gives the same generic toast, and the Throwable is not
                // shown.
                dismissDialog();
                Toast.makeText(mActivity, "打印失败，请检查打印机连接", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh receiver is registered on every resume, so onPause must unregister and clear it,
        // or each scan would be handled and printed more than once.
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        registerReceiver(scanReceiver, intentFilter);
    }

    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("111", "intent.getAction()-->" + intent.getAction());
            String result = intent.getStringExtra("value");
            if (intent.getAction().equals(RES_ACTION)) {
                // Empty scan data shows a decode-failure toast and prints nothing.
                if (result.length() > 0) {
                    if (result.length() > 17) {//17位vin码
                        etVin.setText(result.substring(result.length() - 17, result.length()));
                    } else {
                        etVin.setText(result);
                    }
                    // Each successful broadcast prints a label at once, using the same
                    // 17-character trimming as the camera path.
                    printLabel();
                } else {
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
