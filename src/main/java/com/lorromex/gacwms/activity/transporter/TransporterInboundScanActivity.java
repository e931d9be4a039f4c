/*
 * Handles car-carrier inbound. A barcode that is typed, camera-scanned or sent by the hardware
 * scanner is looked up with the transmeans_scan command and ot "00". The reply fills the carrier,
 * shipping plan and vehicle-list views through refreshUI. refreshUI also stores the returned
 * arrayId and id, which transmeans_loadbin later sends along with the typed load bin, so a lookup
 * must succeed before confirming makes sense. After a load-bin submit succeeds, the same barcode
 * is looked up again to show the updated data. The scanner receiver is registered only between
 * onResume and onPause.
 */
package com.lorromex.gacwms.activity.transporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lorromex.gacwms.adapter.transporter.GoodVinAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;
import com.lorromex.gacwms.model.transporter.TransporterInboundScanBean;
import com.lorromex.gacwms.utils.JsonUtil;

import org.json.JSONException;

public class TransporterInboundScanActivity extends BaseMvpActivity {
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
    @BindView(R.id.tv_transcrop_name)
    TextView tvTranscropName;
    @BindView(R.id.tv_transmeans_name)
    TextView tvTransmeansName;
    @BindView(R.id.tv_is_check)
    TextView tvIsCheck;
    @BindView(R.id.tv_ship_plan_number)
    TextView tvShipPlanNumber;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @BindView(R.id.tv_array_bin)
    TextView tvArrayBin;
    @BindView(R.id.tv_load_bin)
    TextView tvLoadBin;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.root_ui)
    NestedScrollView rootUi;
    @BindView(R.id.et_load_area)
    EditText etLoadArea;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_load_area)
    LinearLayout llLoadArea;
    private GoodVinAdapter adapter;
    ScannerInterface scanner;
    IntentFilter intentFilter;
    BroadcastReceiver scanReceiver;
    /**
     * Set by refreshUI from the last successful lookup and read by transmeans_loadbin. When a
     * lookup returns nothing they keep their earlier values, or stay null before any lookup.
     */
    private String arrayId,id;//装载车位提交时需传参
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transporter_inbound;
    }

    @Override
    protected void onView() {
        title.setText("轿运车入库");
        btnConfirm.setText("确认");
        // The right title text acts as a manual query button for a typed barcode.
        titleRight.setText("查询");
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.btn_confirm,R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                initCapture(1);
                break;
            case R.id.btn_confirm:
                transmeans_loadbin();
                break;
            case R.id.title_right:
                transmeansScan();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked here, not the result code. The null-contents check
        // then skips results that carry no scanned text.
        if (data != null) {
            if (requestCode == 1) {//扫一扫返回数据
                IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (intentResult != null && intentResult.getContents() != null) {
                    String vin = intentResult.getContents();
                    // A 20-character scan keeps its last 17 characters, substring(3, 20), and the
                    // lookup then runs straight away.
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
     * 轿运车入库扫描，ot 为 00
     * loadbin 装载车位
     */
    private void transmeansScan() {
        if (TextUtils.isEmpty(etVin.getText())) {
            Toast.makeText(mActivity, "运单号不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // params is cleared so keys from an earlier load-bin submit are not sent again. req is
            // not cleared, so it keeps any other keys it already holds.
            params.clear();
            params.put("cmd", "transmeans_scan");
            try {
                req.put("barcode", etVin.getText().toString());
                req.put("ot", "00");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("reqData", req.toString());
            Log.e("okhttp",params.toString());
            post(new ApiCallback(this) {
                @Override
                public void onSuccess(String response) {
                    // Empty, "null" and "[]" replies all mean there is no inbound plan, so the
                    // detail area is hidden and a toast is shown.
                    if (response != null && !"null".equals(response) && !"".equals(response) && !"[]".equals(response)) {
                        TransporterInboundScanBean bean = JsonUtil.jsonToObject(response, TransporterInboundScanBean.class);
                        refreshUI(bean);
                        dismissDialog();
                    } else {
                        refreshUI(null);
                        Toast.makeText(mActivity, "无入库计划", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String message) {
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    refreshUI(null);
                    dismissDialog();
                }

                @Override
                public void onFinish() {
                    // Success only dismisses the dialog on the data branch; onFinish also calls
                    // dismissDialog.
                    dismissDialog();
                }
            });
        }
    }

    private void transmeans_loadbin() {
        params.clear();
        params.put("cmd", "transmeans_loadbin");
        try {
            // req still holds barcode and ot from the lookup. Removing them lets the load-bin
            // request carry arrayId, id and loadBin instead.
            if (req.has("barcode")) {
                req.remove("barcode");
            }
            if (req.has("ot")) {
                req.remove("ot");
            }
            // arrayId and id come from the last lookup through refreshUI. The load-bin text is not
            // checked for emptiness before sending.
            req.put("arrayId", arrayId);
            req.put("id", id);
            req.put("loadBin", etLoadArea.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                // Clearing the field and repeating the lookup, with the barcode still in etVin,
                // shows the updated load state.
                etLoadArea.setText("");
                transmeansScan();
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


    /**
     * 刷新ui,bean不为null 显示rootui bean为null 隐藏 rootui
     */
    private void refreshUI(TransporterInboundScanBean bean) {
        // A null bean hides the whole detail area, but arrayId and id keep their earlier values.
        if (bean == null) {
            rootUi.setVisibility(View.GONE);
        } else {
            rootUi.setVisibility(View.VISIBLE);
            tvTranscropName.setText(bean.getTransmeans().getTranscorpName());
            tvTransmeansName.setText(bean.getTransmeans().getTransmeansName());
            // "Y" shows as checked; any other value, including null, shows as unchecked.
            tvIsCheck.setText("Y".equals(bean.getTransmeans().getIsCheck()) ? "已标检" : "未标检");
            tvShipPlanNumber.setText(bean.getShip().getPlanNo());
            tvDriverName.setText(bean.getShip().getDriveName());
            tvDriverPhone.setText(bean.getShip().getDrivePhone());
            tvArrayBin.setText(bean.getShip().getArrayBin());
            // The load-bin entry row appears only when the shipment has an array bin, so a load
            // bin can be typed only for such shipments.
            if (bean.getShip().getArrayBin()==null || "".equals(bean.getShip().getArrayBin())){
                llLoadArea.setVisibility(View.GONE);
            }else{
                llLoadArea.setVisibility(View.VISIBLE);
            }
            // String.valueOf turns these values into text for the later load-bin request.
            arrayId = String.valueOf(bean.getShip().getArrayId());
            id = String.valueOf(bean.getId());
            tvLoadBin.setText(bean.getShip().getLoadBin() != null ? bean.getShip().getLoadBin() : "");
            tvQuantity.setText(String.valueOf(bean.getShip().getQuantity()));
            // A new adapter and layout manager are set on every refresh, replacing the previous
            // vehicle list.
            adapter = new GoodVinAdapter(bean.getList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvList.setLayoutManager(layoutManager);
            rvList.setAdapter(adapter);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers a new receiver on each resume; onPause unregisters it, so only one is active
        // at a time.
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
                // Any non-empty broadcast value triggers a lookup. Values longer than 17
                // characters are cut to their last 17, as in the camera path.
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
