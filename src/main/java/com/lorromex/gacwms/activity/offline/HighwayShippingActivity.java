/*
 * Runs the highway shipping screen, which builds a load of up to 8 vehicles and then starts the
 * shipment. VINs come from a camera scan (ZXing result) or a handheld scanner broadcast. Each VIN
 * is checked against the list for duplicates and then sent to the server in an offline_scan
 * request. The first accepted vehicle fixes the destination warehouse, and later vehicles must
 * match it. Confirm joins the vehicle ids into an offline_start request and, on success, opens the
 * detail screen with the returned id. The shared state is the static dataList, destWhId,
 * isFirstScan and the inherited params map and req JSON object.
 */
package com.lorromex.gacwms.activity.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lorromex.gacwms.adapter.offline.HighwayShippingLoadAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.model.offline.HighwayShippingBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HighwayShippingActivity extends BaseMvpActivity {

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
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_loaded_number)
    TextView tvLoadedNumber;
    @BindView(R.id.rv_loaded_car)
    RecyclerView rvLoadedCar;
    @BindView(R.id.tv_src_wh)
    TextView tvSrcWh;
    @BindView(R.id.tv_dest_wh)
    TextView tvDestWh;
    private HighwayShippingLoadAdapter highwayShippingLoadAdapter;
    /**
     * Static, so the list outlives the activity instance; onView clears it. The adapter holds this
     * same list, so code adds to it and then calls notifyDataSetChanged.
     */
    public static List<HighwayShippingBean> dataList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Stays empty until the first accepted scan response sets it; every offline_scan request sends
     * its current value.
     */
    private String destWhId = "";
    /**
     * True until the first non-null scan response is accepted; after that, responses must match
     * destWhId.
     */
    private boolean isFirstScan = true;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Uses the railway shipping layout, so every view ID bound to this class must exist in
        // that layout.
        return R.layout.activity_railway_shipping;
    }

    @Override
    protected void onView() {
        title.setText("公路发运");
        btnConfirm.setText("发运");
        // Clears entries left in the static list by an earlier visit before the adapter is
        // attached to it.
        dataList.clear();
        linearLayoutManager = new LinearLayoutManager(this);
        highwayShippingLoadAdapter = new HighwayShippingLoadAdapter(dataList);
        rvLoadedCar.setLayoutManager(linearLayoutManager);
        rvLoadedCar.setAdapter(highwayShippingLoadAdapter);

        sharedPreferencesHelper = new SharedPreferencesHelper(this, "user");
        // Finds the warehouse dictionary row whose code equals the stored "wh" preference and
        // shows its name as the source; with no match the text is left as it is.
        List<LoginBean.DictsBean> dictsBeans = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);
        for (LoginBean.DictsBean dictsBean : dictsBeans) {
            if ("warehouse".equals(dictsBean.getType())) {
                Object wh = sharedPreferencesHelper.getSharedPreference("wh", "");
                if (wh.equals(dictsBean.getCode())) {
                    tvSrcWh.setText(dictsBean.getName());
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                // Request code 1 is what onActivityResult checks to handle the camera scan result.
                initCapture(1);
                break;
            case R.id.btn_confirm:
                // Joins the ids with "|" and trims the trailing separator; for ids 5 and 9 the
                // buffer is "5|9|" and info becomes "5|9". An empty list gives "", which
                // offline_start rejects.
                StringBuffer buffer = new StringBuffer();
                for (HighwayShippingBean highwayShippingBean : dataList) {
                    buffer.append(highwayShippingBean.getId()).append("|");
                }
                String info = buffer.toString();
                // 防止特殊符号出现在字符串尾部
                if (info.endsWith("|")) {
                    info = info.substring(0, info.length() - 1);
                }
                offline_start(info);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (this) {
            super.onActivityResult(requestCode, resultCode, data);
            if (data != null) {
                // Returns early when the result is not a scan result or has no contents, such as a
                // cancelled scan.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result == null || result.getContents() == null) {
                    return;
                }
                String str = result.getContents();
                if (requestCode == 1) {
                    // At 8 vehicles, further scans are refused with a "maximum load reached"
                    // toast.
                    if (dataList.size() < 8) {

                        // Keeps only the last 17 characters of a longer code; a 20-character scan
                        // becomes substring(3, 20).
                        if (str.length() > 17) {
                            etVin.setText(str.substring(str.length() - 17, str.length()));
                        } else {
                            etVin.setText(str);
                        }
                        // Duplicates are checked only against accepted entries, so a VIN whose
                        // request is still pending does not count.
                        boolean noMore = true;
                        for (HighwayShippingBean bean : dataList) {
                            if (etVin.getText().toString().equals(bean.getVincode())) {
                                noMore = false;
                                break;
                            }
                        }
                        if (noMore) {
                            offline_scan();
                        } else {
                            Toast.makeText(mActivity, "请勿重复扫描", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mActivity, "已达最大装车数量", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    }

    private synchronized void offline_scan() {
        // params is cleared, but req is reused, so vincode and destWhId are overwritten on each
        // scan.
        params.clear();
        params.put("cmd", "offline_scan");
        try {
            req.put("vincode", etVin.getText().toString());
            req.put("destWhId", destWhId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String json) {
                // If parsing yields null, nothing is added, but the list is still refreshed, the
                // field cleared and the count updated.
                HighwayShippingBean userOfflineScan = JsonUtil.jsonToObject(json, HighwayShippingBean.class);
                if (userOfflineScan != null) {
                    if (isFirstScan) {
                        // Compared as strings; with destWhId "12", a later response whose
                        // getDestWhId() is 12 matches and is added.
                        destWhId = String.valueOf(userOfflineScan.getDestWhId());
                        dataList.add(userOfflineScan);
                        tvDestWh.setText(userOfflineScan.getDestWarehouseName());
                        isFirstScan = false;
                    } else {
                        isFirstScan = false;
                        if (destWhId.equals(String.valueOf(userOfflineScan.getDestWhId()))) {
                            dataList.add(userOfflineScan);
                        } else {
                            // A vehicle bound for another warehouse is left out of dataList.
                            Toast.makeText(mActivity, "扫描车辆目的地不一致", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                highwayShippingLoadAdapter.notifyDataSetChanged();
                etVin.setText("");
                // Shows "scanned N vehicles", with N equal to dataList.size().
                tvLoadedNumber.setText(String.format("已扫描%s辆车", String.valueOf(dataList.size())));
                dismissDialog();
            }

            @Override
            public void onFailure(String failString) {
                // The VIN field is not cleared on failure, so the rejected code stays visible.
                Toast.makeText(mActivity, failString, Toast.LENGTH_LONG).show();
                highwayShippingLoadAdapter.notifyDataSetChanged();
                tvLoadedNumber.setText(String.format("已扫描%s辆车", String.valueOf(dataList.size())));
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });

    }

    private void offline_start(String info) {
        // An empty info string means no vehicles were loaded, so a toast is shown and no request
        // is sent.
        if (TextUtils.isEmpty(info)) {
            Toast.makeText(mActivity, "车辆不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        params.clear();
        params.put("cmd", "offline_start");
        try {
            // Removes the scan keys left in the shared req by offline_scan before info is added.
            if (req.has("vincode")) {
                req.remove("vincode");
            }
            if (req.has("destWhId")) {
                req.remove("destWhId");
            }
            req.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String json) {
                // The id stays "" if the response lacks "id" or is not valid JSON; the detail
                // screen is still opened with it.
                String id = "";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("id")) {
                        id = jsonObject.getString("id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //跳转到的Activity中利用Bundle获得传输过来的数据
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                startActivity(HighwayShippingDetailActivity.class, bundle);
                dismissDialog();
                // Finishing after starting the detail screen takes this screen off the back stack.
                finish();
            }

            @Override
            public void onFailure(String failString) {
                Toast.makeText(mActivity, failString, Toast.LENGTH_LONG).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    public void setNumberText(){
        // Rebuilds the counter text from dataList's size, in the same format the scan callbacks
        // use.
        tvLoadedNumber.setText(String.format("已扫描%s辆车", String.valueOf(dataList.size())));
    }

    /**
     * 数据采集器扫描结果的广播action
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    // 数据采集器操作类
    ScannerInterface scanner;
    /**
     * Registered in onResume through initiDataScanner, then unregistered and set to null in
     * onPause.
     */
    BroadcastReceiver scanReceiver;
    IntentFilter intentFilter;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-creates the scanner and registers a fresh receiver each time the screen comes to the
        // foreground.
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration made in onResume; nulling the field keeps initiDataScanner
        // from unregistering it a second time.
        unregisterReceiver(scanReceiver);
        scanReceiver = null;
    }

    /**
     * 手持数据采集器扫描
     */
    private void initiDataScanner() {
        // A new ScannerInterface is built on each resume with output mode 1 and the failure beep
        // turned on.
        scanner = new ScannerInterface(this);
        scanner.setOutputMode(1);
        scanner.enableFailurePlayBeep(true);
        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        // Drops any receiver still registered so that two receivers never handle the same scan.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
        scanReceiver = new ScannerResultReceiver();
        registerReceiver(scanReceiver, intentFilter);
    }

    /**
     * 手持数据广播接收
     */
    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context scanContext, Intent intent) {
            // Locks the receiver instance, not the activity, so it does not share a lock with
            // onActivityResult or offline_scan.
            synchronized (this) {
                Log.d("111", "intent.getAction()-->" + intent.getAction());
                String scanBarcode = intent.getStringExtra("value");
                if (intent.getAction().equals(RES_ACTION)) {
                    // Unlike the camera path, the broadcast code is not trimmed to 17 characters;
                    // an empty value gives a "decode failed" toast.
                    if (scanBarcode.length() > 0) {
                        etVin.setText(scanBarcode);
                        // Applies the same 8-vehicle cap and duplicate check as the camera path
                        // before calling offline_scan.
                        if (dataList.size() < 8) {
                            etVin.setText(scanBarcode);
                            boolean noMore = true;
                            for (HighwayShippingBean bean : dataList) {
                                if (etVin.getText().toString().equals(bean.getVincode())) {
                                    noMore = false;
                                    break;
                                }
                            }
                            if (noMore) {
                                offline_scan();
                            } else {
                                Toast.makeText(mActivity, "请勿重复扫描", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mActivity, "已达最大装车数量", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

}
