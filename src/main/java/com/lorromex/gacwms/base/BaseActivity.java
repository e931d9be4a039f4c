/*
 * Base for pages. onCreate sets the layout from getLayoutId and binds annotated views. post sends
 * a copy of the page's params to the API on an io thread, shows a loading dialog and delivers the
 * result to an ApiCallback on the main thread. Requests handed to addRxStop are cancelled in
 * onStop and those handed to addRxDestroy in onDestroy. A receiver for scanner broadcasts is
 * registered only between onResume and onPause, and passes trimmed barcodes to the listener set by
 * the page. Helpers start camera scanning and other activities.
 */
package com.lorromex.gacwms.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.integration.android.IntentIntegrator;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.api.ApiClient;
import com.lorromex.gacwms.api.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Activity基类：布局绑定、网络请求、加载框、扫码、页面跳转
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseImpl {

    /**
     * Set in onCreate so that inner classes such as callbacks can use the activity as a Context.
     */
    protected Activity mActivity;

    /**
     * 请求参数（cmd、reqData），每个页面一份
     */
    protected Map<String, String> params = new HashMap<>();

    /**
     * 请求数据reqData，请求之间不重置（页面自己remove旧的key）
     */
    protected JSONObject req = new JSONObject();

    /**
     * Holds the binding from onCreate so onDestroy can release it.
     */
    private Unbinder mUnbinder;
    /**
     * Created on the first showDialog and reused by later requests.
     */
    private ProgressDialog mDialog;

    //onStop时取消的请求
    private final CompositeDisposable mStopDisposables = new CompositeDisposable();
    //onDestroy时取消的请求
    private final CompositeDisposable mDestroyDisposables = new CompositeDisposable();

    //扫描头广播（扫描服务自定义广播）
    private OnReceiveScanDataListener mScanListener;
    /**
     * Built once and reused across resume cycles.
     */
    private BroadcastReceiver mScanReceiver;
    /**
     * Tracks registration so repeated onResume calls do not register twice and onPause does not
     * unregister a receiver that was never added.
     */
    private boolean mScanReceiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        // Binding runs after setContentView so that the annotated views already exist.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is active only while the page is in the foreground, so only the visible
        // page gets scanner data.
        registerScanReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterScanReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear() cancels the current requests but keeps the container usable after onStart.
        mStopDisposables.clear();
    }

    @Override
    protected void onDestroy() {
        //先取消请求，避免控件解绑后还有回调
        mDestroyDisposables.dispose();
        // After dispose(), RxJava disposes any later additions at once and add returns false.
        mStopDisposables.dispose();
        // The dialog is dismissed before its reference is dropped, so none stays open on the
        // closing window.
        dismissDialog();
        mDialog = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean addRxStop(Disposable disposable) {
        // Returns false once the container has been disposed in onDestroy.
        return mStopDisposables.add(disposable);
    }

    @Override
    public boolean addRxDestroy(Disposable disposable) {
        return mDestroyDisposables.add(disposable);
    }

    /**
     * 发送请求：提交params的副本（cmd、reqData），显示加载框
     */
    public void post(ApiCallback callback) {
        // The dialog is shown before subscribing; the callback is expected to dismiss it.
        showDialog();
        // The map is copied, so later changes to params do not change a request already sent.
        ApiClient.getInstence().API()
                .postformRxjava(new HashMap<>(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 显示加载框
     */
    public void showDialog() {
        // Showing a dialog on a finishing or destroyed activity would fail, so this returns
        // without showing it.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("加载中...");
            // The dialog cannot be cancelled, so the user cannot dismiss it while a request runs.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check keeps overlapping requests from showing the dialog twice; the first
        // dismissDialog closes it for all of them.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 关闭加载框，可重复调用
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // Exceptions from dismiss are caught and printed instead of being thrown from a
            // callback.
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 调起相机扫码，结果在onActivityResult中用IntentIntegrator.parseActivityResult(requestCode, ...)解析
     */
    public void initCapture(int requestCode) {
        //3.5.0中REQUEST_CODE为可修改的静态变量，parseActivityResult用它比较requestCode
        IntentIntegrator.REQUEST_CODE = requestCode;
        // Any barcode format is accepted, and orientation is unlocked so the scanner can rotate.
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt("请将条码/二维码置于框内")
                .setBeepEnabled(true)
                .setOrientationLocked(false)
                .initiateScan();
    }

    /**
     * 跳转页面
     */
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * 携带数据跳转页面
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the page without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转页面并等待返回结果
     */
    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    /**
     * 携带数据跳转页面并等待返回结果
     */
    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        // A null bundle is allowed here too.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 设置扫描头数据监听
     */
    public void setOnReceiveScanDataListener(OnReceiveScanDataListener listener) {
        this.mScanListener = listener;
    }

    private void registerScanReceiver() {
        if (mScanReceiverRegistered) {
            return;
        }
        if (mScanReceiver == null) {
            mScanReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String barcode = intent.getStringExtra(Constant.SCN_CUST_EX_SCODE);
                    // Broadcasts without a barcode, or arriving before a listener is set, are
                    // ignored.
                    if (mScanListener != null && !TextUtils.isEmpty(barcode)) {
                        // Surrounding whitespace is trimmed, so for example " ABC1 " arrives as
                        // "ABC1".
                        mScanListener.onReceiveScanData(barcode.trim());
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter(Constant.SCN_CUST_ACTION_SCODE);
        //广播来自扫描服务（其他应用），Android 13以上需声明exported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mScanReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mScanReceiver, filter);
        }
        mScanReceiverRegistered = true;
    }

    private void unregisterScanReceiver() {
        if (mScanReceiverRegistered) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. The flag is reset either way.
                unregisterReceiver(mScanReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mScanReceiverRegistered = false;
        }
    }

    /**
     * 扫描头数据回调
     */
    public interface OnReceiveScanDataListener {
        /**
         * Called on the main thread with a trimmed, non-empty barcode.
         */
        void onReceiveScanData(String barcode);
    }
}
