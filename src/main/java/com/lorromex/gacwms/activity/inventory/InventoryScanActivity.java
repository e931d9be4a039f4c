/*
 * Drives the inventory-count scanning screen. A VIN from the hardware scanner broadcast, from the
 * camera scan result, or the skip button is posted as a make_scan request with the plan id, the
 * chosen area name and the current bin number, and each reply is put at the top of the on-screen
 * log. Warehouse, zone and area spinners load in a cascade, each selection triggering the request
 * for the next level, so areaName is only meaningful once all three have loaded. The bin number
 * lives in both binCode and the bin text field and steps up or down after every scan according to
 * the add/subtract mode. All requests share the inherited req JSON object and params map, so keys
 * set for one command stay in place for later ones unless removed.
 */
package com.lorromex.gacwms.activity.inventory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.inventory.InventoryMsgAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;
import com.lorromex.gacwms.model.AreaSelectBean;
import com.lorromex.gacwms.model.WarehouseSelectBean;
import com.lorromex.gacwms.model.ZoneSelectBean;
import com.lorromex.gacwms.model.inventory.BinQueryBean;
import com.lorromex.gacwms.model.inventory.InventoryMsgBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 盘点-扫描
 */
public class InventoryScanActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_plan_no)
    TextView tvPlanNo;
    @BindView(R.id.tv_plan_quantity)
    TextView tvPlanQuantity;
    @BindView(R.id.tv_plan_type)
    TextView tvPlanType;
    @BindView(R.id.tv_real_quantity)
    TextView tvRealQuantity;
    @BindView(R.id.sp_wh)
    Spinner spWh;
    @BindView(R.id.sp_zone)
    Spinner spZone;
    @BindView(R.id.sp_area)
    Spinner spArea;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_sub)
    TextView btnSub;
    @BindView(R.id.et_bin)
    EditText etBin;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.btn_query_bin)
    TextView btnQueryBin;
    @BindView(R.id.tv_bin_name)
    TextView tvBinName;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    private InventoryMsgAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The list the adapter renders. Scans are inserted at index 0 so the newest result is on top,
     * and the adapter is only notified in the make_scan onFinish.
     */
    private List<InventoryMsgBean> data = new ArrayList<>();

    /**
     * Plan id taken from the launching intent's "id" extra and sent with every make_scan; the
     * empty initial value is replaced by whatever the intent holds.
     */
    private String id = "";

    /**
     * Parallel lists rebuilt from each warehouse reply. Spinner position i maps to name, code and
     * id at index i, so they are cleared and refilled together.
     */
    private List<WarehouseSelectBean> whList = new ArrayList<>();
    private List<String> whNameList = new ArrayList<>();
    private List<String> whCodeList = new ArrayList<>();
    private List<String> whIdList = new ArrayList<>();
    /**
     * Warehouse code read from the "user" preferences under "wh", used to preselect the matching
     * warehouse spinner entry.
     */
    private String selectedWh;
    private ArrayAdapter<String> whSpinnerAdapter;

    private List<ZoneSelectBean> zoneList = new ArrayList<>();
    private List<String> zoneNameList = new ArrayList<>();
    private List<String> zoneIdList = new ArrayList<>();
    private ArrayAdapter<String> zoneSpinnerAdapter;

    private List<AreaSelectBean> areaList = new ArrayList<>();
    private List<String> areaNameList = new ArrayList<>();
    private List<String> areaIdList = new ArrayList<>();
    private ArrayAdapter<String> areaSpinnerAdapter;

    /**
     * Current cascade selections. whId and zoneId are written into req before the zone and area
     * requests; areaName is sent with make_bin and make_scan.
     */
    private String whId = "";
    private String zoneId = "";
    private String areaId = "";
    private String areaName = "";
    /**
     * Bin number sent as binCode. It is kept in step with etBin by the text watcher and by the
     * write-back after each scan, starts at 1, and falls back to 1 when the field is emptied.
     */
    private int binCode = 1;

    /**
     * True in add mode (the bin number rises after each scan), false in subtract mode (it falls
     * but not below 1).
     */
    private boolean addFlag = true;

    @Override
    protected void onView() {
        // Registers the hardware-scanner broadcast receiver; it is unregistered in onDestroy.
        initiDataScanner();
        title.setText("盘点扫描");
        titleRight.setText("跳过");

        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this, "user");
        selectedWh = (String) sharedPreferencesHelper.getSharedPreference("wh", "");

        id = getIntent().getStringExtra("id");
        tvPlanNo.setText(getIntent().getStringExtra("makeNo"));
        tvPlanQuantity.setText(getIntent().getStringExtra("planQty"));
        tvPlanType.setText(getIntent().getStringExtra("type"));
        tvRealQuantity.setText(getIntent().getStringExtra("realQty"));

        layoutManager = new LinearLayoutManager(this);
        adapter = new InventoryMsgAdapter(data);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        // The buttons start in add mode to match addFlag's initial value of true.
        btnAdd.setActivated(true);
        btnSub.setActivated(false);
        etBin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field falls back to bin 1 instead of keeping the previous number. The
                // programmatic setText calls further down also pass through here and re-parse the
                // value just written.
                if (editable.length() > 0) {
                    binCode = Integer.parseInt(editable.toString());
                } else {
                    binCode = 1;
                }
            }
        });

        spWh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a warehouse records its id and starts the zone load, which in turn
                // drives the area load.
                whId = whIdList.get(position);
                zoneSelect();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                whId = "";
            }
        });
        spZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                zoneId = zoneIdList.get(position);
                areaSelect();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                zoneId = "";
            }
        });
        spArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Area id and name are read at the same position from the parallel lists filled by
                // areaSelect.
                areaId = areaIdList.get(position);
                areaName = areaNameList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                areaId = "";
            }
        });

        // Starts the cascade: warehouse list, then zone list, then area list, each triggered by
        // the previous spinner's selection.
        whSelect();
    }

    @OnClick({R.id.iv_back, R.id.title_right, R.id.btn_sub, R.id.btn_add, R.id.btn_query_bin, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                // Starts the camera scan with request code 1, the code handled in
                // onActivityResult.
                initCapture(1);
                break;
            case R.id.title_right:
                // Skip posts make_scan with whatever the VIN field holds, normally empty, so the
                // bin is recorded as skipped and the bin number still steps.
                makeScan();
                break;
            case R.id.btn_sub:
                // Switching to subtract mode keeps the current bin number; only the button states
                // and the flag change.
                if (addFlag) {
                    btnAdd.setActivated(false);
                    btnSub.setActivated(true);
                    addFlag = false;
                }
                tvBinName.setText("");
                break;
            case R.id.btn_add:
                // Switching back to add mode restarts from bin 1; for example bin 7 in subtract
                // mode becomes 1. Pressing add while already in add mode leaves the number alone.
                if (!addFlag) {
                    binCode = 1;
                    etBin.setText(String.valueOf(binCode));
                    btnAdd.setActivated(true);
                    btnSub.setActivated(false);
                    addFlag = true;
                }
                // Both mode buttons clear the previously queried bin name, since it may no longer
                // match the number.
                tvBinName.setText("");
                break;
            case R.id.btn_query_bin:
                queryBinName();
                break;
        }
    }

    /**
     * Asks the server via make_bin which bin the current areaName and binCode resolve to and shows
     * its name, without recording a scan.
     */
    private void queryBinName() {
        try {
            // req is shared with the spinner cascade, which left whId and zoneId in it; they are
            // stripped so that only the area name and bin number identify the bin.
            if (req.has("whId"))
                req.remove("whId");
            if (req.has("zoneId"))
                req.remove("zoneId");
            req.put("areaName", areaName);
            req.put("binCode", String.valueOf(binCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("cmd", "make_bin");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String responseObj) {
                BinQueryBean binQueryBean = JsonUtil.jsonToObject(responseObj, BinQueryBean.class);
                tvBinName.setText(binQueryBean.getBinName());
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * 回调信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (result != null && result.getContents() != null) {
                        String contents = result.getContents();
                        // Keeps only the last 17 characters, the length of a VIN; a 20-character
                        // result yields substring(3, 20). Shorter content is used as is, unlike
                        // the broadcast path, which rejects it.
                        if (contents.length() > 17) {
                            etVin.setText(contents.substring(contents.length() - 17, contents.length()));
                        } else {
                            etVin.setText(contents);
                        }
                        // A successful camera scan is submitted immediately, with the bin number
                        // as it currently stands.
                        makeScan();
                    }
                    break;
            }
        }
    }

    /**
     * Records one count scan for the current bin, then moves the bin number on for the next scan.
     */
    private void makeScan() {
        // The bin field must not be empty, even though binCode alone would fall back to 1.
        if (etBin.getText().length() == 0) {
            Toast.makeText(mActivity, "请输入起始库位号", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Same stripping as in queryBinName, because the cascade leaves whId and zoneId in the
            // shared req.
            if (req.has("whId"))
                req.remove("whId");
            if (req.has("zoneId"))
                req.remove("zoneId");
            req.put("id", id);
            req.put("vincode", etVin.getText().toString());
            req.put("areaName", areaName);
            req.put("binCode", String.valueOf(binCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("cmd", "make_scan");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String responseObj) {
                InventoryMsgBean inventoryMsgBean = JsonUtil.jsonToObject(responseObj, InventoryMsgBean.class);
                String binName = inventoryMsgBean.getBinName();
                // An empty vincode in the reply means the bin was recorded without a vehicle, so
                // the message says it was skipped; otherwise it reports success. The message
                // overwrites binName for display.
                if (TextUtils.isEmpty(inventoryMsgBean.getVincode())) {
                    inventoryMsgBean.setBinName("该库位：" + binName + "已跳过");
                } else {
                    inventoryMsgBean.setBinName("该库位：" + binName + "扫描成功");
                }
                data.add(0, inventoryMsgBean);
                // The server's realQty replaces the actual count that was shown from the intent.
                tvRealQuantity.setText(String.valueOf(inventoryMsgBean.getRealQty()));
                dismissDialog();
            }

            @Override
            public void onFailure(String message) {
                // A failure still produces a log entry: identical is set to "02", the error text
                // goes in the vincode field, and the bin name is left empty.
                InventoryMsgBean inventoryMsgBean = new InventoryMsgBean();
                inventoryMsgBean.setIdentical("02");
                inventoryMsgBean.setVincode(message);
                inventoryMsgBean.setBinName("");
                data.add(0, inventoryMsgBean);
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // Handles both outcomes. It clears the VIN and moves to the next bin: in add mode
                // 5 becomes 6; in subtract mode 3 becomes 2, while 1 stays 1.
                etVin.setText("");
                if (addFlag) {
                    binCode++;
                } else {
                    if (binCode > 1) {
                        binCode--;
                    }
                }
                // Writing the new number back into etBin also fires the text watcher, which parses
                // it into binCode again.
                etBin.setText(String.valueOf(binCode));
                tvBinName.setText("");
                // The only refresh point for entries added in onSuccess or onFailure.
                adapter.notifyDataSetChanged();
                dismissDialog();
            }
        });
    }

    @OnClick(R.id.btn_query_bin)
    public void onViewClicked() {
    }

    private void whSelect() {
        params.put("cmd", "wh_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String responseObj) {
                // Rebuilds all four warehouse lists from the reply before creating a new adapter
                // over whNameList.
                List<WarehouseSelectBean> list = JsonUtil.parseString2List(responseObj, WarehouseSelectBean.class);
                whList.clear();
                whNameList.clear();
                whCodeList.clear();
                whIdList.clear();
                whList.addAll(list);
                for (WarehouseSelectBean w : whList) {
                    whNameList.add(w.getWarehouseName());
                    whCodeList.add(w.getWarehouseCode());
                    whIdList.add(String.valueOf(w.getId()));
                }
                whSpinnerAdapter = new ArrayAdapter<>(InventoryScanActivity.this, android.R.layout.simple_spinner_dropdown_item, whNameList);
                spWh.setAdapter(whSpinnerAdapter);
                // Preselects the saved warehouse code. The resulting selection sets whId and
                // starts the zone load.
                spWh.setSelection(whCodeList.indexOf(selectedWh));
                dismissDialog();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                whList.clear();
                whNameList.clear();
                whIdList.clear();
                if (whSpinnerAdapter != null) {
                    whSpinnerAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    private void zoneSelect() {
        try {
            // whId stays in req after this call, which is why make_bin and make_scan remove it
            // before sending.
            req.put("whId", whId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("cmd", "zone_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String responseObj) {
                List<ZoneSelectBean> list = JsonUtil.parseString2List(responseObj, ZoneSelectBean.class);
                zoneList.clear();
                zoneNameList.clear();
                zoneIdList.clear();
                zoneList.addAll(list);
                for (ZoneSelectBean z : zoneList) {
                    zoneNameList.add(z.getName());
                    zoneIdList.add(String.valueOf(z.getId()));
                }
                zoneSpinnerAdapter = new ArrayAdapter<>(InventoryScanActivity.this, android.R.layout.simple_spinner_dropdown_item, zoneNameList);
                // A new adapter replaces the old one; the selection it reports sets zoneId and
                // loads the areas for that zone.
                spZone.setAdapter(zoneSpinnerAdapter);
                dismissDialog();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                zoneList.clear();
                zoneNameList.clear();
                zoneIdList.clear();
                if (zoneSpinnerAdapter != null) {
                    zoneSpinnerAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    private void areaSelect() {
        try {
            // zoneId likewise stays in req until make_bin or make_scan removes it.
            req.put("zoneId", zoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("cmd", "area_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String responseObj) {
                List<AreaSelectBean> list = JsonUtil.parseString2List(responseObj, AreaSelectBean.class);
                areaList.clear();
                areaNameList.clear();
                areaIdList.clear();
                areaList.addAll(list);
                for (AreaSelectBean z : areaList) {
                    areaNameList.add(z.getName());
                    areaIdList.add(String.valueOf(z.getId()));
                }
                areaSpinnerAdapter = new ArrayAdapter<>(InventoryScanActivity.this, android.R.layout.simple_spinner_dropdown_item, areaNameList);
                // The area spinner's selection fills areaId and areaName, which the bin query and
                // scan requests read.
                spArea.setAdapter(areaSpinnerAdapter);
                dismissDialog();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                areaList.clear();
                areaNameList.clear();
                areaIdList.clear();
                if (areaSpinnerAdapter != null) {
                    areaSpinnerAdapter.notifyDataSetChanged();
                }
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
    }

    /**
     * Receives decoded codes from the built-in scanner as RES_ACTION broadcasts that carry the
     * text in the "value" extra.
     */
    private class ScannerResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("111", "intent.getAction()-->" + intent.getAction());

            String result = intent.getStringExtra("value");
            if (intent.getAction().equals(RES_ACTION)) {
                if (result.length() > 0) {
                    // A result longer than 17 characters keeps its last 17 as the VIN and is
                    // submitted; for example 18 characters gives substring(1, 18). Exactly 17 is
                    // used whole, and anything shorter is rejected with a toast and nothing is
                    // sent.
                    if (result.length() > 17) {
                        String vin = result.substring(result.length() - 17, result.length());
                        etVin.setText(vin);

                        makeScan();
                    } else if (result.length() < 17) {
                        Toast.makeText(context, "请扫描正确的VIN码", Toast.LENGTH_SHORT).show();
                    } else {
                        etVin.setText(result);
                        makeScan();
                    }
                } else {
                    // An empty value is reported as a failed decode.
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    IntentFilter intentFilter;  //intent过滤器
    BroadcastReceiver scanReceiver;
    /**
     * Action matched both by intentFilter at registration and by the check in onReceive.
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests go through the inherited post helper and ApiCallback.
        return null;
    }

    ScannerInterface scanner;

    private void initiDataScanner() {
        scanner = new ScannerInterface(this);
        // Configures the scanner before the receiver is registered; its results arrive as
        // RES_ACTION broadcasts.
        scanner.setOutputMode(1);
        scanner.enableFailurePlayBeep(true);
        intentFilter = new IntentFilter();

        intentFilter.addAction(RES_ACTION);

        scanReceiver = new ScannerResultReceiver();

        // Registered here during onView and released in onDestroy. The two calls must stay paired,
        // because unregisterReceiver throws for a receiver that was never registered.
        registerReceiver(scanReceiver, intentFilter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_scan;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initiDataScanner so no broadcasts reach the
        // destroyed screen.
        unregisterReceiver(scanReceiver);
        scanner = null;
    }

}
