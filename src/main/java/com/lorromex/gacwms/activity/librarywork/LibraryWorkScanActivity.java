/*
 * Lists maintenance tasks for a VIN and opens the detail screen for a tapped row. A VIN can be
 * typed and searched with the title-right text, read by a camera scan started with initCapture(1),
 * or delivered by the device scanner as an "android.intent.action.SCANRESULT" broadcast. That
 * receiver is registered on resume and unregistered on pause. Every path ends in maintainQuery,
 * which posts "maintain_query" and replaces the contents of the list the adapter shows. Returning
 * to the screen runs the query again when the VIN field has text.
 */
package com.lorromex.gacwms.activity.librarywork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.librarywork.MaintainListAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;
import com.lorromex.gacwms.model.librarywork.MaintainQueryBean;
import com.lorromex.gacwms.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class LibraryWorkScanActivity extends BaseMvpActivity {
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
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private LinearLayoutManager layoutManager;
    private MaintainListAdapter adapter;
    /**
     * The adapter and the row click handler both use this one instance, so results must be swapped
     * into it rather than assigned.
     */
    private List<MaintainQueryBean> data = new ArrayList<>();
    /**
     * Recreated on every resume by initiDataScanner.
     */
    ScannerInterface scanner;
    BroadcastReceiver scanReceiver;
    /**
     * Only broadcasts with this action reach ScannerResultReceiver.
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    IntentFilter intentFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_work_scan;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("库内作业");
        titleRight.setText("查询");
        layoutManager = new LinearLayoutManager(this);
        adapter = new MaintainListAdapter(data);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes this list directly because the adapter draws the same list;
                // the id travels as a string under "id", which the detail screen reads with
                // getStringExtra.
                bundle.putString("id", String.valueOf(data.get(position).getId()));
                startActivity(LibraryWorkDetailActivity.class, bundle);
            }
        });
    }

    private void maintainQuery() {
        try {
            // The field text is sent as typed, including an empty string.
            req.put("vincode", etVin.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "maintain_query");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                // This local shadows the field, so the field is reached through
                // LibraryWorkScanActivity.this.
                List<MaintainQueryBean> data = JsonUtil.parseString2List(response, MaintainQueryBean.class);
                LibraryWorkScanActivity.this.data.clear();
                LibraryWorkScanActivity.this.data.addAll(data);
                dismissDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                // On failure the list is emptied so old rows disappear when onFinish refreshes.
                LibraryWorkScanActivity.this.data.clear();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // Only this callback refreshes the adapter, so changes made in onSuccess or
                // onFailure show up only when it runs.
                adapter.notifyDataSetChanged();
                dismissDialog();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.title_right, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_right:
                maintainQuery();
                break;
            case R.id.iv_scan:
                // Request code 1 must match the check in onActivityResult, or the camera result is
                // ignored.
                initCapture(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 ties this result to the scan started from ivScan; the parsed contents
        // replace the VIN field and trigger a query.
        if (data != null && requestCode == 1) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                etVin.setText(scanResult.getContents());
                maintainQuery();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set up on each resume and paired with unregistration in onPause, so at most one receiver
        // is registered while the screen is visible.
        initiDataScanner();
        //从作业详情返回时刷新
        if (!TextUtils.isEmpty(etVin.getText())) {
            // On first launch the field is empty and nothing is sent; after a search, each resume
            // repeats the query and picks up changes made on the detail screen.
            maintainQuery();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check and reset keep unregisterReceiver, which throws for a receiver that is
        // not registered, from running twice.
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
        // A new receiver is built each time because onPause discards the previous one.
        scanReceiver = new ScannerResultReceiver();
        registerReceiver(scanReceiver, intentFilter);
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and can update etVin and
     * start the query directly.
     */
    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("111", "intent.getAction()-->" + intent.getAction());
            String value = intent.getStringExtra("value");
            // Only scan-result broadcasts are handled; any other action is ignored.
            if (intent.getAction().equals(RES_ACTION)) {
                if (value.length() > 0) {
                    // Values longer than 17 characters keep only their last 17. For example, a
                    // 20-character value becomes substring(3, 20), while a value of 17 or fewer is
                    // used whole.
                    if (value.length() > 17) {//17位vin码
                        etVin.setText(value.substring(value.length() - 17, value.length()));
                    } else {
                        etVin.setText(value);
                    }
                    maintainQuery();
                } else {
                    // An empty value sends no query and only shows a decode-failure toast.
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
