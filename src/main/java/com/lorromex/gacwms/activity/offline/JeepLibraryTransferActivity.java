/*
 * Builds a vehicle transfer between warehouses by scanning VINs, checking each one with the
 * server, then starting the transfer. When isRoad is "00" the screen runs as 板运 and accepts up to
 * 8 vehicles; any other value runs as 地跑 and accepts 1. Scans come from two places: the capture
 * result in onActivityResult, and the scanner broadcast receiver registered in onResume. Both
 * paths apply the capacity and duplicate checks, then call driveMove. driveMove posts "drive_move"
 * and adds the returned bean to the static dataList only if its destination warehouse matches the
 * first accepted vehicle's. The confirm button joins the bean ids, and drive_start posts
 * "drive_start", opens the detail screen with the returned id and closes this one.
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
import com.lorromex.gacwms.adapter.offline.JeepLibraryTransferAdapter;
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

/**
 * Uses the inherited params map and req JSON object for both requests, so keys one request leaves
 * in req must be overwritten or removed by the next.
 */
public class JeepLibraryTransferActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_src_wh)
    TextView tvSrcWh;
    @BindView(R.id.tv_dest_wh)
    TextView tvDestWh;
    @BindView(R.id.tv_transfer_type)
    TextView tvTransferType;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_loaded_number)
    TextView tvLoadedNumber;
    @BindView(R.id.rv_loaded_car)
    RecyclerView rvLoadedCar;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    /**
     * onView replaces this default with the "isRoad" intent extra even when that extra is absent.
     * In that case isRoad becomes null and every scan follows the 地跑 branch with its limit of 1.
     */
    private String isRoad = "00";// 默认板运
    /**
     * Stays empty until the first successful drive_move. After that it holds the destination id
     * that every later scan must match, and it is sent with each drive_move.
     */
    private String destWhId = "";// 默认为空
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    /**
     * Static, so the list outlives this activity; the adapter is given this same list instance, so
     * each change needs notifyDataSetChanged to show.
     */
    public static List<HighwayShippingBean> dataList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private JeepLibraryTransferAdapter jeepLibraryTransferAdapter;

    ScannerInterface scanner;
    IntentFilter intentFilter;
    BroadcastReceiver scanReceiver;
    SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Cleared by the first non-null drive_move response, which fixes destWhId; it is never set
     * back to true on this instance.
     */
    private boolean isFirstScan = true;

    @Override
    protected void onView() {
        isRoad = getIntent().getStringExtra("isRoad");
        if (isRoad != null) {
            if ("00".equals(isRoad)) {
                title.setText("板运移库");
                tvTransferType.setText("板运");
            } else {
                title.setText("地跑移库");
                tvTransferType.setText("地跑");
            }
        }
        btnConfirm.setText("开始");
        // The list is static, so earlier entries would otherwise carry into a new transfer.
        dataList.clear();
        linearLayoutManager = new LinearLayoutManager(this);
        jeepLibraryTransferAdapter = new JeepLibraryTransferAdapter(dataList);
        rvLoadedCar.setLayoutManager(linearLayoutManager);
        rvLoadedCar.setAdapter(jeepLibraryTransferAdapter);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "user");

        // Shows the name of the dictionary entry of type "warehouse" whose code equals the stored
        // "wh" value. If several match, the last one wins; if none match, the text is left
        // unchanged.
        List<LoginBean.DictsBean> dictsBeans = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);
        for (LoginBean.DictsBean dictsBean : dictsBeans) {
            if ("warehouse".equals(dictsBean.getType()) && sharedPreferencesHelper.getSharedPreference("wh", "").equals(dictsBean.getCode())) {
                tvSrcWh.setText(dictsBean.getName());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jeep_library_transfer;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; both requests go through the inherited post method instead.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                initCapture(1);
                break;
            case R.id.btn_confirm:
                // Joins every bean id with "|" and drops the trailing one, e.g. ids 12 and 15 give
                // "12|15|" then "12|15". An empty list gives "", which drive_start rejects with a
                // toast.
                StringBuffer buffer = new StringBuffer();
                for (HighwayShippingBean bean : dataList) {
                    buffer.append(bean.getId()).append("|");
                }
                String vins = buffer.toString();
                vins = vins.endsWith("|") ? vins.substring(0, vins.length() - 1) : vins;
                drive_start(vins);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // A null result or null contents means no usable scan, so nothing changes.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult == null || scanResult.getContents() == null) {
            return;
        }
        // 处理扫描结果（在界面上显示）
        String result = scanResult.getContents();
        if (requestCode == 1) {
            // 板运
            if ("00".equals(isRoad)) {
                // 板运 allows at most 8 vehicles, so the check rejects a scan once 8 are listed.
                if (dataList.size() < 8) {
                    // Keeps only the last 17 characters of a longer code, e.g. a 20-character
                    // result keeps characters 3 through 19.
                    if (result.length() > 17) {
                        etVin.setText(result.substring(result.length() - 17, result.length()));
                    } else {
                        etVin.setText(result);
                    }
                    // 不能重复扫描
                    boolean notScanned = true;
                    // Compares the trimmed VIN now in etVin with each listed bean's vincode.
                    // driveMove reads the VIN from etVin, so the text must be set before the call.
                    for (HighwayShippingBean bean : dataList) {
                        if (etVin.getText().toString().equals(bean.getVincode())) {
                            notScanned = false;
                            break;
                        }
                    }
                    if (notScanned) {
                        driveMove();
                    } else {
                        Toast.makeText(mActivity, "请勿重复扫描", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity, "已达最大装车数量", Toast.LENGTH_SHORT).show();
                }
            } else {
                // 地跑
                if (dataList.size() < 1) {
                    if (result.length() > 17) {
                        etVin.setText(result.substring(result.length() - 17, result.length()));
                    } else {
                        etVin.setText(result);
                    }
                    // 不能重复扫描
                    boolean notScanned = true;
                    for (HighwayShippingBean bean : dataList) {
                        if (etVin.getText().toString().equals(bean.getVincode())) {
                            notScanned = false;
                            break;
                        }
                    }
                    if (notScanned) {
                        driveMove();
                    } else {
                        Toast.makeText(mActivity, "请勿重复扫描", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity, "已达最大装车数量", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * An empty id string stops before any request is sent.
     */
    private void drive_start(String vins) {
        if (TextUtils.isEmpty(vins)) {
            Toast.makeText(mActivity, "车辆不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        params.clear();
        params.put("cmd", "drive_start");
        try {
            req.put("info", vins);
            req.put("isRoad", isRoad);
            // Removes the destWhId and vincode that driveMove left in the shared req, so
            // drive_start sends only info and isRoad.
            if (req.has("destWhId"))
                req.remove("destWhId");
            if (req.has("vincode"))
                req.remove("vincode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        super.post(new ApiCallback(this) {
            @Override
            public void onSuccess(String result) {
                // id stays empty if the response lacks "id" or is not valid JSON. The detail
                // screen is still opened with that empty id and this screen is finished.
                String id = "";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("id")) {
                        id = jsonObject.getString("id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                startActivity(JeepLibraryTransferDetailActivity.class, bundle);
                dismissDialog();
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the screen stays open, so the operator can retry with the same list.
                Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * 目的地不一致提示
     */
    private void driveMove() {
        params.clear();
        params.put("cmd", "drive_move");
        try {
            // The first scan sends the empty destWhId; later scans send the destination fixed by
            // the first accepted vehicle.
            req.put("vincode", etVin.getText().toString());
            req.put("isRoad", isRoad);
            req.put("destWhId", destWhId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        super.post(new ApiCallback(this) {
            @Override
            public void onSuccess(String result) {
                HighwayShippingBean highwayShippingBean = JsonUtil.jsonToObject(result, HighwayShippingBean.class);
                if (highwayShippingBean != null) {
                    // The first non-null response sets the destination and shows its warehouse
                    // name without any comparison.
                    if (isFirstScan) {
                        destWhId = String.valueOf(highwayShippingBean.getDestWhId());
                        dataList.add(highwayShippingBean);
                        tvDestWh.setText(highwayShippingBean.getDestWarehouseName());
                        isFirstScan = false;
                    } else {
                        isFirstScan = false;
                        // Compares the string forms of the two destination ids. A vehicle bound
                        // for another warehouse is not added, and only a toast reports it.
                        if (destWhId.equals(String.valueOf(highwayShippingBean.getDestWhId()))) {
                            dataList.add(highwayShippingBean);
                        } else {
                            Toast.makeText(mActivity, "扫描车辆目的地不一致", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Runs even when the response could not be parsed into a bean. The VIN field is
                // then cleared and the count redrawn.
                jeepLibraryTransferAdapter.notifyDataSetChanged();
                etVin.setText("");
                tvLoadedNumber.setText(String.format("已扫描%s辆车", String.valueOf(dataList.size())));
                dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                // Unlike success, failure leaves the scanned VIN in etVin.
                Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
                jeepLibraryTransferAdapter.notifyDataSetChanged();
                tvLoadedNumber.setText(String.format("已扫描%s辆车", String.valueOf(dataList.size())));
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * Writes the same count label that the request callbacks write.
     */
    public void setNumberText() {
        tvLoadedNumber.setText(String.format("已扫描%s辆车", String.valueOf(dataList.size())));
    }


    /**
     * 开启扫描监听器
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Builds a new scanner and receiver on every resume, so scans are only received while the
        // screen is in front.
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the field stops initiDataScanner from unregistering a receiver that is already
        // gone.
        unregisterReceiver(scanReceiver);
        scanReceiver = null;
    }

    /**
     * 扫描结果接收器
     */
    private class ScannerResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("111", "intent.getAction()-->" + intent.getAction());
            // The scanned code arrives in the "value" extra.
            String scanBarcode = intent.getStringExtra("value");

            //自定义监听
            if (intent.getAction().equals(RES_ACTION)) {
                // Unlike the capture path, this code is not cut to its last 17 characters before
                // the checks; an empty code shows the decode-failure toast.
                if (scanBarcode.length() > 0) {
                    etVin.setText(scanBarcode);
                    // 板运
                    if ("00".equals(isRoad)) {
                        if (dataList.size() < 8) {
                            etVin.setText(scanBarcode);
                            // 不能重复扫描
                            boolean notScanned = true;
                            for (HighwayShippingBean bean : dataList) {
                                if (etVin.getText().toString().equals(bean.getVincode())) {
                                    notScanned = false;
                                    break;
                                }
                            }
                            if (notScanned) {
                                driveMove();
                            } else {
                                Toast.makeText(mActivity, "请勿重复扫描", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mActivity, "已达最大装车数量", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // 地跑
                        if (dataList.size() < 1) {
                            etVin.setText(scanBarcode);
                            // 不能重复扫描
                            boolean notScanned = true;
                            for (HighwayShippingBean bean : dataList) {
                                if (etVin.getText().toString().equals(bean.getVincode())) {
                                    notScanned = false;
                                    break;
                                }
                            }
                            if (notScanned) {
                                driveMove();
                            } else {
                                Toast.makeText(mActivity, "请勿重复扫描", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mActivity, "已达最大装车数量", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 初始化扫描监听器
     */
    private void initiDataScanner() {
        scanner = new ScannerInterface(this);
        // Scanner settings are applied again on each resume, before the receiver is registered.
        scanner.setOutputMode(1);
        scanner.enableFailurePlayBeep(true);

        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        // Unregisters any receiver still held, so the same instance is not left registered twice.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
        scanReceiver = new ScannerResultReceiver();
        registerReceiver(scanReceiver, intentFilter);
    }

}
