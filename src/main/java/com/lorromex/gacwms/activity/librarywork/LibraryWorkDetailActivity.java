/*
 * Shows one maintenance task and lets the user submit its work items. onView reads the "id" extra
 * and, if it is present and non-empty, posts "maintain_detail". The response fills the header text
 * views and builds the work-item list by matching each returned item's maintainItemId against the
 * dictionary entries stored locally through SQLiteUtil. maintainSubmit turns those entries and
 * their inputs into a "did#input" string joined by "|", posts it with the id as "maintain_submit",
 * and closes the screen on success.
 */
package com.lorromex.gacwms.activity.librarywork;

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
import com.lorromex.gacwms.adapter.librarywork.LibraryWorkDetailItemAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.model.librarywork.MaintainDetailBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.gacwms.utils.StateFlagUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class LibraryWorkDetailActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_vincode)
    TextView tvVincode;
    @BindView(R.id.tv_maintail_type_name)
    TextView tvMaintailTypeName;
    @BindView(R.id.tv_state_flag)
    TextView tvStateFlag;
    @BindView(R.id.tv_bin_name)
    TextView tvBinName;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Static, so this list outlives the activity and is the same instance for every instance of
     * it; onView clears it so a new screen does not start with the previous task's items.
     */
    public static List<LoginBean.DictsBean> data = new ArrayList<>();//作业项（LibraryWorkDetailItemAdapter写入输入值）
    /**
     * onView overwrites this with the intent extra, which can be null; both null and "" skip the
     * detail request.
     */
    private String id = "";
    private LibraryWorkDetailItemAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library_work_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("作业详情");
        btnConfirm.setText("提交");
        // Cleared before the adapter is built on it, so the first draw shows no stale rows.
        data.clear();
        layoutManager = new LinearLayoutManager(this);
        adapter = new LibraryWorkDetailItemAdapter(data);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        id = getIntent().getStringExtra("id");
        // Without an id no detail is loaded, and the screen keeps its empty list and blank fields.
        if (id != null && !"".equals(id)) {
            maintainDetail();
        }
    }

    private void maintainDetail() {
        // params is cleared before the command is set; req is reused, and put replaces any earlier
        // value stored under the same key.
        params.clear();
        params.put("cmd", "maintain_detail");
        try {
            req.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                MaintainDetailBean bean = JsonUtil.jsonToObject(response, MaintainDetailBean.class);
                MaintainDetailBean.DetailBean detail = bean.getDetail();
                tvVincode.setText(detail.getVincode());
                tvMaintailTypeName.setText(detail.getMaintainTypeName());
                // The raw state code is shown as a display name through StateFlagUtil.
                tvStateFlag.setText(StateFlagUtil.getStateFlagNameByCode(detail.getStateFlag()));
                tvBinName.setText(detail.getBinName());
                tvCarType.setText(detail.getVehicleType());
                tvCarColor.setText(detail.getVehicleColor());
                // The submit button is hidden only when the state flag equals "02"; any other
                // value, including null, leaves it visible.
                btnConfirm.setVisibility("02".equals(detail.getStateFlag()) ? View.GONE : View.VISIBLE);
                //作业项取字典表
                List<LoginBean.DictsBean> dicts = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);
                // Cleared again so that a repeated detail response replaces the rows instead of
                // appending to them.
                data.clear();
                // Rows follow the order of the response items. Items with no matching dictionary
                // entry are dropped, and duplicate ids produce repeated rows. For example, items 5
                // then 7 with dictionary entries 7 and 5 give rows [5, 7].
                for (MaintainDetailBean.ListBean item : bean.getList()) {
                    for (LoginBean.DictsBean dict : dicts) {
                        if (dict.getDid() == item.getMaintainItemId()) {
                            data.add(dict);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                dismissDialog();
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

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                maintainSubmit();
                break;
        }
    }

    private void maintainSubmit() {
        //作业项及输入值："did#输入|did#输入"
        StringBuffer sb = new StringBuffer();
        // Worked example: entries with did 3 and input "ok" and did 4 with a null input build
        // "3#ok|4#|", which the trim below turns into "3#ok|4#".
        for (LoginBean.DictsBean bean : data) {
            sb.append(bean.getDid());
            sb.append("#");
            sb.append(bean.getInput() == null ? "" : bean.getInput());
            sb.append("|");
        }
        String content = sb.toString();
        // An empty list yields "", which has no trailing bar and is sent unchanged.
        if (content.endsWith("|")) {
            content = content.substring(0, content.length() - 1);
        }
        params.clear();
        params.put("cmd", "maintain_submit");
        try {
            // Sends the same id the detail was loaded with; put replaces the id already in req.
            req.put("id", id);
            req.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                // The server's response text is shown as is. Closing returns to the scan screen,
                // whose onResume runs its query again when its VIN field has text.
                Toast.makeText(mActivity, response, Toast.LENGTH_SHORT).show();
                finish();
                dismissDialog();
            }

            @Override
            public void onFailure(String message) {
                // On failure the screen stays open with its inputs kept, so the user can submit
                // again.
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }
}
