/*
 * Shows the check items of one record, lets each item's status be changed through setIsChecked,
 * and submits all statuses back. onView reads the "id" extra and, if it is present, posts
 * load_check_detail. The reply refills the data list that the adapter displays. The confirm button
 * runs loadCheckRectify, which serialises that same list and posts load_check_rectify with the id.
 * On success the reply text is toasted and the screen closes.
 */
package com.lorromex.gacwms.activity.load;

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
import com.lorromex.gacwms.adapter.load.LoadCheckDetailItemAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.load.LoadCheckDetailBean;
import com.lorromex.gacwms.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 整改详情
 */
public class RectificationRecordDetailActivity extends BaseMvpActivity {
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
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Record id taken from the launching intent; the same value is sent with both the detail query
     * and the rectify submission.
     */
    private String id = "";
    private LoadCheckDetailItemAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Handed to the adapter at creation and afterwards only cleared and refilled, never
     * reassigned, so it stays the list the adapter was given; it is also the source of the
     * submitted statuses.
     */
    private List<LoadCheckDetailBean.ListBean> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rectification_record_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("整改详情");
        btnConfirm.setText("提交");
        layoutManager = new LinearLayoutManager(this);
        adapter = new LoadCheckDetailItemAdapter(data);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        id = getIntent().getStringExtra("id");
        // A missing or empty id skips the query, so the list stays empty.
        if (id != null && !"".equals(id)) {
            getLoadCheckDetail();
        }
    }

    /**
     * 检查项的复查结果（LoadCheckDetailItemAdapter调用）：status 01 合格 / 02 不合格
     */
    public void setIsChecked(int position, String status) {
        // Changes the item in place without notifying the adapter; the new status is only read
        // when loadCheckRectify builds the payload. position must be a valid index into data.
        data.get(position).setCheckStatus(status);
    }

    private void getLoadCheckDetail() {
        // Cleared first so no keys from an earlier request are left in params.
        params.clear();
        params.put("cmd", "load_check_detail");
        try {
            req.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                LoadCheckDetailBean bean = JsonUtil.jsonToObject(response, LoadCheckDetailBean.class);
                // Replaces rather than appends, so a repeated query does not duplicate rows.
                data.clear();
                data.addAll(bean.getList());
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
     * 提交整改结果：检查项id#状态，以|分隔
     */
    private void loadCheckRectify() {
        // Items with ids 5 and 7 and statuses 01 and 02 build "5#01|7#02|" here, and the trim
        // below turns it into "5#01|7#02". With no items nothing is appended and nothing is
        // trimmed.
        StringBuffer buffer = new StringBuffer();
        for (LoadCheckDetailBean.ListBean bean : data) {
            buffer.append(bean.getId()).append("#").append(bean.getCheckStatus()).append("|");
        }
        String content = buffer.toString();
        if (content.endsWith("|")) {
            content = content.substring(0, content.length() - 1);
        }
        params.clear();
        params.put("cmd", "load_check_rectify");
        try {
            req.put("id", id);
            req.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                // The raw response text is shown as the message, and the activity then closes
                // without setting a result.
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
                dismissDialog();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                loadCheckRectify();
                break;
        }
    }
}
