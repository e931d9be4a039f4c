/*
 * Screen for looking up inventory by VIN. Tapping the title-right text posts an "inventory_query"
 * command with the entered VIN, and the returned list replaces the contents of the list shown by
 * the RecyclerView. The adapter is built on that same list instance, so results appear by changing
 * the list in place and calling notifyDataSetChanged in onFinish. The req JSON object, the params
 * map, post and dismissDialog come from BaseMvpActivity.
 */
package com.lorromex.gacwms.activity.librarywork;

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

import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.librarywork.InventoryQueryAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.librarywork.InventoryQueryBean;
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
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private LinearLayoutManager layoutManager;
    private InventoryQueryAdapter inventoryQueryAdapter;
    /**
     * The adapter holds this exact instance, so the list must be cleared and refilled, never
     * reassigned, or the adapter would keep drawing the old list.
     */
    private List<InventoryQueryBean> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_work_inventory_query;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("库存查询");
        titleRight.setText("查询");
        layoutManager = new LinearLayoutManager(this);
        inventoryQueryAdapter = new InventoryQueryAdapter(data);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(inventoryQueryAdapter);
    }

    private void inventoryQuery() {
        try {
            // The field text is sent as typed; an empty field sends an empty vincode.
            req.put("vincode", etVin.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "inventory_query");
        // The JSON body travels as a string under the reqData key, next to cmd.
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                // This local shadows the field, which is why the field is reached through
                // InventoryQueryActivity.this below.
                List<InventoryQueryBean> data = JsonUtil.parseString2List(response, InventoryQueryBean.class);
                InventoryQueryActivity.this.data.clear();
                InventoryQueryActivity.this.data.addAll(data);
                dismissDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                // Emptying the list on failure removes results from an earlier query once the
                // adapter is refreshed.
                InventoryQueryActivity.this.data.clear();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // Neither onSuccess nor onFailure refreshes the adapter, so the list changes they
                // make are drawn only when this runs.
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
            // The title-right text acts as the search button.
            case R.id.title_right:
                inventoryQuery();
                break;
        }
    }
}
