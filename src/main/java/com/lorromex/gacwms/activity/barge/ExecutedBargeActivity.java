/*
 * Shows completed move orders, fetched page by page from the "move_report" command with state flag
 * "03". onView first fills the static `dictsBeanList` with the "move_type" dictionary entries from
 * SQLite for the adapter to read, then sets up the list and requests page 1. Pull-to-refresh
 * clears the list and reloads from page 1. Scrolling to the last row requests the next page while
 * `hasMore` is true. `loadEnable` is false while a request is running and blocks both paths; it is
 * set back to true only in onFinish.
 */
package com.lorromex.gacwms.activity.barge;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.barge.ExecutedBargeAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.api.Constant;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.model.barge.ExecutingBargeBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已完成搬运
 */

public class ExecutedBargeActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_barge_list)
    RecyclerView rvBargeList;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    /**
     * Shared with the adapter; each page is appended to this list.
     */
    private List<ExecutingBargeBean.ListBean> data = new ArrayList<>();
    private ExecutedBargeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * 1-based page number sent as "pageNum".
     */
    private int currentPage = 1;//当前页
    /**
     * True while the server's total count exceeds the rows covered by the pages loaded so far.
     */
    private boolean hasMore = false;
    /**
     * False while a request is running, so a refresh or scroll cannot start another overlapping
     * request.
     */
    private boolean loadEnable = true;
    /**
     * A static list, shared by every instance and outliving the activity; onView clears it before
     * refilling, so entries do not pile up across visits.
     */
    public static List<LoginBean.DictsBean> dictsBeanList = new ArrayList<>();//查询字典项（ExecutedBargeAdapter读取）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_executed_barge;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("已完成搬运");
        //搬运类型字典项
        dictsBeanList.clear();
        // Keeps only the dictionary rows whose type is "move_type".
        for (LoginBean.DictsBean bean : SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class)) {
            if ("move_type".equals(bean.getType())) {
                dictsBeanList.add(bean);
            }
        }
        layoutManager = new LinearLayoutManager(this);
        adapter = new ExecutedBargeAdapter(data, "executed");
        rvBargeList.setLayoutManager(layoutManager);
        rvBargeList.setAdapter(adapter);
        getExecutedBarge();

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a load is ignored; the spinner still stops when the running
                // request reaches onFinish.
                if (loadEnable) {
                    loadEnable = false;
                    currentPage = 1;
                    // The list is emptied before page 1 is requested, so refreshed results replace
                    // the old rows instead of being appended.
                    data.clear();
                    adapter.notifyDataSetChanged();
                    getExecutedBarge();
                }
            }
        });

        rvBargeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Triggers when the last row is visible. For example, with 20 rows and last
                // visible index 19, 19 + 1 >= 20 is true. On an empty list, -1 + 1 >= 0 is also
                // true, so only hasMore prevents a fetch.
                if (lastVisibleItem + 1 >= totalItemCount && loadEnable && hasMore) {
                    loadEnable = false;
                    currentPage += 1;
                    getExecutedBarge();
                }
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getExecutedBarge() {
        params.clear();
        params.put("cmd", "move_report");
        try {
            // All other filters are sent as empty strings; only stateFlag and the paging fields
            // carry values.
            req.put("startDate", "");
            req.put("endDate", "");
            req.put("stateFlag", "03");//已完成的单据
            req.put("srcZoneId", "");
            req.put("srcAreaId", "");
            req.put("srcBinName", "");
            req.put("destZoneId", "");
            req.put("destAreaId", "");
            req.put("destBinName", "");
            req.put("pageNum", String.valueOf(currentPage));
            req.put("pageSize", String.valueOf(Constant.PAGE_SIZE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());

        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.has("count")) {
                        int count = jsonObject.getInt("count");
                        if (count == 0) {
                            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                        // For example, with count 25 and a page size of 10: page 2 gives 25 > 20,
                        // so hasMore is true; page 3 gives 25 > 30, so hasMore is false.
                        hasMore = count > currentPage * Constant.PAGE_SIZE;
                    }
                    if (jsonObject.has("list")) {
                        // Rows are parsed from the whole response and appended; the adapter is
                        // notified in onFinish.
                        data.addAll(JsonUtil.jsonToObject(res, ExecutingBargeBean.class).getList());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                // Rolls the page back so the next scroll retries the page that failed; it never
                // drops below 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // The only place loadEnable becomes true again, so paging and refresh stay blocked
                // until this callback runs.
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
                dismissDialog();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
