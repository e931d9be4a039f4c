/*
 * Shows one offline transfer plan fetched by id and lets the user confirm it. onView reads the id
 * from the launching Intent, wires the list and requests the plan through getDriveDetail. That
 * request's success callback fills the header text views, refills the shared data list the adapter
 * displays, and shows the confirm button only when the state flag is "00". Pressing confirm sends
 * driveEnd with the same id, whose callbacks toast the reply and request the detail again. Both
 * requests reuse the base class's params and req holders, clearing params first.
 */
package com.lorromex.gacwms.activity.offline;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.offline.HighwayShippingDetailAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.offline.HighwayShippingDetailBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JeepLibraryTransferDetailActivity extends BaseMvpActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_shipping_plan_number)
    TextView tvShippingPlanNumber;
    @BindView(R.id.tv_task_state)
    TextView tvTaskState;
    @BindView(R.id.tv_src_wh)
    TextView tvSrcWh;
    @BindView(R.id.tv_transfer_type)
    TextView tvTransferType;
    @BindView(R.id.tv_dest_wh)
    TextView tvDestWh;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_load_number)
    TextView tvLoadNumber;
    @BindView(R.id.rv_cars)
    RecyclerView rvCars;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * getStringExtra returns null when the Intent has no "id" extra, so onView checks for null as
     * well as empty before using it.
     */
    private String id = "";
    private HighwayShippingDetailBean highwayShippingResponseBean;
    private HighwayShippingDetailAdapter adapter;
    /**
     * The adapter is built on this same list instance, so it is changed in place and then notified
     * rather than replaced.
     */
    private List<HighwayShippingDetailBean.DetailsBean> data = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jeep_library_transfer_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; both requests go straight through the base activity's post.
        return null;
    }

    @Override
    protected void onView() {
        title.setText("移库计划详细");
        btnConfirm.setText("确认到达");
        id = getIntent().getStringExtra("id");
        if (id != null && !"".equals(id)) {
            // With a null or empty id nothing is requested, and the labels and list stay empty.
            getDriveDetail();
        }
        layoutManager = new LinearLayoutManager(this);
        adapter = new HighwayShippingDetailAdapter(data);
        rvCars.setLayoutManager(layoutManager);
        rvCars.setAdapter(adapter);
    }

    private void getDriveDetail() {
        // params is shared, so it is cleared first to drop keys left by the other request; "cmd"
        // names the server action and "reqData" carries the request object as a string.
        params.clear();
        params.put("cmd", "drive_detail");
        try {
            req.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                highwayShippingResponseBean = JsonUtil.jsonToObject(response, HighwayShippingDetailBean.class);
                // Only state "00" shows the confirm button; any other flag hides it, so a finished
                // plan cannot be confirmed again.
                if ("00".equals(highwayShippingResponseBean.getStateFlag())) {
                    btnConfirm.setVisibility(View.VISIBLE);
                } else {
                    btnConfirm.setVisibility(View.GONE);
                }
                // "00".equals tolerates a null isRoad; null or any value other than "00" gets the
                // second label.
                tvTransferType.setText("00".equals(highwayShippingResponseBean.getIsRoad()) ? "板运" : "地跑");
                tvShippingPlanNumber.setText(highwayShippingResponseBean.getOfflineNo());
                tvTaskState.setText(getStateString(highwayShippingResponseBean.getStateFlag()));
                tvSrcWh.setText(highwayShippingResponseBean.getSrcWarehouseName());
                tvDestWh.setText(highwayShippingResponseBean.getDestWarehouseName());
                tvStartTime.setText(Utils.getDateTime(highwayShippingResponseBean.getBeginDate()));
                // Quantity is turned into a String because TextView.setText with an int would
                // treat it as a resource id.
                tvLoadNumber.setText(String.valueOf(highwayShippingResponseBean.getQuantity()));
                tvDriverName.setText(highwayShippingResponseBean.getUserName());

                // Clearing before addAll keeps a reload from appending duplicate rows.
                data.clear();
                data.addAll(highwayShippingResponseBean.getDetails());
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * Both clicks arrive here through the debounced listeners that the view binding attaches.
     */
    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                driveEnd();
                break;
        }
    }

    private void driveEnd() {
        params.clear();
        // Same request shape as getDriveDetail, with only the command changed.
        params.put("cmd", "drive_end");
        try {
            req.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {

                // The raw response text is shown to the user before the activity closes.
                Toast.makeText(mActivity, response, Toast.LENGTH_SHORT).show();
                finish();
                dismissDialog();

            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // The detail is requested again so the state label and confirm button reflect the
                // server's state after the confirm request.
                getDriveDetail();
                dismissDialog();
            }
        });
    }

    /**
     * Maps "01" and "00" to their two labels; any other flag, for example "02", falls through and
     * yields the empty string.
     */
    private String getStateString(String stateFlag) {
        String stateString = "";
        switch (stateFlag) {
            case "01":
                stateString = "已完成";
                break;
            case "00":
                stateString = "执行中";
                break;
        }
        return stateString;
    }
}
