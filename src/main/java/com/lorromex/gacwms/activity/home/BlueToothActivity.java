/*
 * Lets the user enter a label printer's IP address and port, opens a network connection to it, and
 * shows the printer's name and a readiness status. The two EditTexts supply the input, the query
 * runs on an RxJava io thread, and the results come back on the main thread. The address is saved
 * only after a query succeeds, and the saved values are loaded back into the fields each time the
 * screen opens.
 */
package com.lorromex.gacwms.activity.home;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.gacwms.R;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;
import com.ralvedex.sdk.barcode.BarInstructionImpl.CommandMethodBPLA;
import com.ralvedex.sdk.connect.connectImpl.WifiConnect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

// 连接蓝牙：输入标签打印机的地址和端口，连接后显示打印机名称和状态，地址保存后用于打印
public class BlueToothActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_ip)
    EditText etIp;
    @BindView(R.id.et_port)
    EditText etPort;
    @BindView(R.id.btn_connect)
    Button btnConnect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * The "printer" preferences file, holding the keys "ip" and "port". It is created in onView,
     * so it is null before that runs.
     */
    SharedPreferencesHelper printerHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blue_tooth;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("连接蓝牙");
        printerHelper = new SharedPreferencesHelper(this, "printer");
        // The defaults are an empty IP and port 9100. The port is stored as an Integer, so
        // toString turns it back into text such as "9100".
        etIp.setText(printerHelper.getSharedPreference("ip", "").toString());
        etPort.setText(printerHelper.getSharedPreference("port", 9100).toString());
    }

    @OnClick({R.id.iv_back, R.id.btn_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_connect:
                connectPrinter();
                break;
        }
    }

    /**
     * 连接打印机，读取名称和状态（网络操作在io线程），成功后保存地址和端口
     */
    private void connectPrinter() {
        // Both inputs are trimmed and checked for emptiness before any dialog or network work
        // starts.
        final String ip = etIp.getText().toString().trim();
        final String port = etPort.getText().toString().trim();
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
            Toast.makeText(mActivity, "打印机地址和端口不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showDialog();
        // fromCallable defers all work until subscribe runs. Any exception thrown inside call goes
        // to the error consumer, including a NumberFormatException from a non-numeric port.
        addRxDestroy(Observable.fromCallable(new Callable<String[]>() {
            @Override
            public String[] call() throws Exception {
                WifiConnect connect = new WifiConnect(ip, Integer.parseInt(port));
                connect.DecodeType("ISO-8859-1");
                connect.connect();
                // try/finally disconnects even when a query throws, and the exception still
                // reaches the error consumer.
                try {
                    CommandMethodBPLA.LabelQueryBPLA query = CommandMethodBPLA.builder(connect).new LabelQueryBPLA();
                    // The checks run in order: ready first, then paper out, then head open. For
                    // example, a printer that is not ready and has both paper out and head open
                    // reports paper out.
                    String status = query.isReadyToPrint() ? "就绪" : query.isPaperOut() ? "缺纸" : query.isHeadOpened() ? "打印头未合上" : "未就绪";
                    // Index 0 holds the name and index 1 the status; the success consumer reads
                    // them in that order.
                    return new String[]{query.getPrinterName(), status};
                } finally {
                    connect.disconnect();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String[]>() {
            @Override
            public void accept(String[] printer) {
                dismissDialog();
                // Saving happens only here, so a failed connect leaves the previously stored
                // address untouched. The port is saved as an int, matching the Integer default
                // read in onView.
                printerHelper.put("ip", ip);
                printerHelper.put("port", Integer.parseInt(port));
                tvName.setText("打印机：" + printer[0]);
                tvStatus.setText("状态：" + printer[1]);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                dismissDialog();
                // Clears the name and status so a result from an earlier success does not stay on
                // screen.
                tvName.setText("");
                tvStatus.setText("");
                Toast.makeText(mActivity, "连接打印机失败，请检查地址和端口", Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
