/*
 * Shows the "array_report" plan list page by page in a RecyclerView. getArrayReport fetches the
 * page given by currentPage and Constant.PAGE_SIZE and appends its rows to data. A full reload
 * resets the page to 1 and clears data; this happens on resume, on the title-right click and on
 * swipe refresh. Scrolling to the end calls loadMore while hasMore is true. Swipe refresh and
 * scroll clear loadEnable before they start a request, and onFinish sets it again, so neither
 * starts a request while one of theirs is running.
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
import com.lorromex.gacwms.adapter.barge.ArrayReportAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.api.Constant;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.barge.ArrayReportBean;
import com.lorromex.gacwms.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ArrangementQueryActivity extends BaseMvpActivity {

    /**
     * With 1, the check passes only when the last position is visible. With 20 items, last visible
     * index 19 gives 19+1 >= 20 and loads; index 18 gives 19 < 20 and does not.
     */
    private static final int VISIBLE_THRESHOLD = 1;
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
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    private LinearLayoutManager layoutManager;
    /**
     * Rows gathered across the loaded pages. The list is handed to the adapter, and
     * notifyDataSetChanged is called after each change to it.
     */
    private List<ArrayReportBean.ListBean> data = new ArrayList<>();
    private ArrayReportAdapter adapter;
    /**
     * One-based page number, sent as pageNum.
     */
    private int currentPage = 1;
    /**
     * Starts false, so swipe refresh and scroll do nothing until the first request's onFinish sets
     * it true.
     */
    private boolean loadEnable;
    /**
     * Whether the server reports more rows than the pages loaded so far.
     */
    private boolean hasMore;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_arrangement_query;
    }

    @Override
    protected void onView() {
        title.setText("整列计划查询");
        layoutManager = new LinearLayoutManager(this);
        adapter = new ArrayReportAdapter(data);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a request is running the swipe is ignored. Its spinner stays until that
                // request's onFinish stops it.
                if (loadEnable) {
                    loadEnable = false;
                    currentPage = 1;
                    data.clear();
                    adapter.notifyDataSetChanged();
                    getArrayReport();
                }
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Load the next page once the last item is visible
                if (lastVisibleItemPosition + VISIBLE_THRESHOLD >= totalItemCount && loadEnable) {
                    loadEnable = false;
                    if (hasMore) {
                        loadMore();
                    } else {
                        // With no further pages the gate reopens at once, so a later swipe refresh
                        // still works.
                        loadEnable = true;
                    }
                }
            }
        });
    }

    /**
     * Moves to the next page before requesting it; onFailure moves back if the request fails.
     */
    private void loadMore() {
        currentPage++;
        getArrayReport();
    }

    @Override
    protected void onResume() {
        // Each return to the foreground reloads from page 1 and drops the rows already shown.
        currentPage = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        getArrayReport();
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_right:
                // This reload does not check loadEnable, so it can run while another request is in
                // progress.
                currentPage = 1;
                data.clear();
                adapter.notifyDataSetChanged();
                getArrayReport();
                break;
        }

    }

    private void getArrayReport() {
        params.clear();
        params.put("cmd", "array_report");
        try {
            req.put("pageNum", String.valueOf(currentPage));
            req.put("pageSize", String.valueOf(Constant.PAGE_SIZE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(ArrangementQueryActivity.this) {
            @Override
            public void onSuccess(String res) {
                ArrayReportBean bean = JsonUtil.jsonToObject(res, ArrayReportBean.class);
                if (bean != null) {
                    List<ArrayReportBean.ListBean> list = bean.getList();
                    data.addAll(list);
                    int total = bean.getCount();
                    // Example with a page size of 20 and a count of 45: page 2 gives 45 > 40, so
                    // hasMore is true; page 3 gives 45 > 60, so hasMore is false.
                    if (total > currentPage * Constant.PAGE_SIZE) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                // Rolling back lets the next scroll retry the same page. Page 1 is never moved
                // below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                dismissDialog();
            }

            @Override
            public void onFinish() {
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                // onSuccess does not notify the adapter itself; this call is what redraws the list
                // with the appended rows.
                adapter.notifyDataSetChanged();
                dismissDialog();
            }
        });
    }
}
