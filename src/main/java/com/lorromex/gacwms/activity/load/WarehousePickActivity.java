/*
 * Lists the zones returned by the zone_select command and returns the tapped one to the caller as
 * an activity result. onView builds the list and starts query at once; query refills the list on
 * success or toasts the message on failure. A tap packs the chosen item into a result intent with
 * RESULT_OK and closes the screen. The back icon closes without setting a result, so the caller
 * gets the default canceled result.
 */
package com.lorromex.gacwms.activity.load;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.barge.WarehousePickAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.barge.WarehouseBean;
import com.lorromex.gacwms.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择库区
 */
public class WarehousePickActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Filled in place by query and read by position in the click listener, so positions match what
     * the adapter shows after notifyDataSetChanged.
     */
    private List<WarehouseBean> data = new ArrayList<>();
    private WarehousePickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehouse_pick;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("选择库区");
        adapter = new WarehousePickAdapter(data);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // name and areaName carry the same value, so a caller reading either key gets it.
                // areaId is converted to a string so that every extra can be read with
                // getStringExtra.
                intent.putExtra("name", data.get(position).getName());
                intent.putExtra("code", data.get(position).getCode());
                intent.putExtra("areaId", String.valueOf(data.get(position).getId()));
                intent.putExtra("areaName", data.get(position).getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        query();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void query() {
        // params is not cleared here, and req is sent without any field added in this method, so
        // any key it already holds goes along unchanged.
        params.put("cmd", "zone_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                List<WarehouseBean> list = JsonUtil.parseString2List(response, WarehouseBean.class);
                // Clearing before adding makes a repeated query replace the list rather than
                // extend it.
                data.clear();
                data.addAll(list);
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }
}
