/*
 * Searches inventory-count plans and opens a scan screen for the one the user picks. onView reads
 * the "ot" extra as the plan-type filter, binds the list to the shared data list and runs a first
 * query. The toolbar's right-hand text reruns the query with the typed plan number. makeQuery
 * fills the inherited req and params fields and posts them. Its callbacks replace the contents of
 * data in place, and onFinish refreshes the adapter. Tapping a row passes that plan's fields, all
 * as strings, to InventoryScanActivity.
 */
package com.lorromex.gacwms.activity.inventory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.inventory.InventoryQueryAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.inventory.InventoryPlanBean;
import com.lorromex.gacwms.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class InventoryQueryActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_plan_no)
    EditText etPlanNo;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private String makeType = "";
    private LinearLayoutManager layoutManager;
    private InventoryQueryAdapter inventoryQueryAdapter;
    /**
     * The adapter is built on this list object, so results must be written into it with clear and
     * addAll rather than by reassigning the field, or the adapter would keep showing the old list.
     */
    private List<InventoryPlanBean> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_query;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("盘点计划查询");
        titleRight.setText("查询");
        // getStringExtra returns null when the extra is absent, and that null replaces the
        // empty-string default.
        makeType = getIntent().getStringExtra("ot");
        layoutManager = new LinearLayoutManager(this);
        inventoryQueryAdapter = new InventoryQueryAdapter(data);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(inventoryQueryAdapter);
        inventoryQueryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Numeric fields are turned into strings, so the scan screen receives every value
                // as a String extra.
                bundle.putString("id", String.valueOf(data.get(position).getId()));
                bundle.putString("makeNo", data.get(position).getMakeNo());
                bundle.putString("planQty", String.valueOf(data.get(position).getPlanQty()));
                bundle.putString("realQty", String.valueOf(data.get(position).getRealQty()));
                bundle.putString("type", getType(data.get(position).getMakeType()));
                startActivity(InventoryScanActivity.class, bundle);
            }
        });
        makeQuery();
    }

    /**
     * Maps the plan type code to a display label: "00" gives the vehicle-count label and "01" the
     * key-count label. Any other code, including null, gives an empty string.
     */
    private String getType(String makeType) {
        if ("00".equals(makeType)) {
            return "车辆盘点";
        } else if ("01".equals(makeType)) {
            return "钥匙盘点";
        }
        return "";
    }

    private void makeQuery() {
        // req and params are inherited, and the same keys are written on every call, so each query
        // overwrites the previous values. An empty plan-number field sends an empty string.
        try {
            req.put("makeType", makeType);
            req.put("makeNo", etPlanNo.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "make_query");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                // This local list shadows the field, which is why the field is reached through
                // InventoryQueryActivity.this.
                List<InventoryPlanBean> data = JsonUtil.parseString2List(response, InventoryPlanBean.class);
                InventoryQueryActivity.this.data.clear();
                InventoryQueryActivity.this.data.addAll(data);
                dismissDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                // Clearing the list on failure keeps stale results from staying on screen once the
                // adapter is refreshed.
                InventoryQueryActivity.this.data.clear();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // The adapter is notified only here, so changes made in onSuccess or onFailure
                // appear on screen once this callback runs.
                inventoryQueryAdapter.notifyDataSetChanged();
                dismissDialog();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_right:
                makeQuery();
                break;
        }
    }

}
