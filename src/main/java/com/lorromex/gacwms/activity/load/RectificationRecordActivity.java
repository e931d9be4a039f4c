/*
 * Lists load check records in the pending-rectification state page by page and opens the detail
 * screen for a tapped record. onResume resets to page 1 and fetches, pull-to-refresh does the
 * same, and scrolling to the last row asks for the next page while hasMore is true.
 * getLoadCheckQuery posts the "load_check_query" command, appends the returned rows to data,
 * recomputes hasMore from the total count, and the adapter redraws from that same list. loadEnable
 * is false while a request runs, so refresh and paging cannot start a second one.
 */
package com.lorromex.gacwms.activity.load;

import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.load.LoadCheckQueryAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.api.Constant;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.load.LoadCheckQueryBean;
import com.lorromex.gacwms.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 整改记录
 */
public class RectificationRecordActivity extends BaseMvpActivity {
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
    /**
     * This backing list is shared with the adapter; it is changed in place and the adapter
     * notified, never replaced.
     */
    private List<LoadCheckQueryBean> data = new ArrayList<>();
    private LoadCheckQueryAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The 1-based page number sent as pageNum; it is reset to 1 on refresh and on resume.
     */
    private int currentPage = 1;//当前页
    /**
     * True when the server's count exceeds the rows covered by the pages fetched so far.
     */
    private boolean hasMore = false;
    /**
     * Guard flag that is false while a request is in flight and is checked before refresh and
     * paging.
     */
    private boolean loadEnable = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rectification_record;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("整改记录");
        layoutManager = new LinearLayoutManager(this);
        adapter = new LoadCheckQueryAdapter(data);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The record id travels to the detail screen as a string under the key "id".
                bundle.putString("id", String.valueOf(data.get(position).getId()));
                startActivity(RectificationRecordDetailActivity.class, bundle);
            }
        });

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadEnable) {
                    // Clearing before the fetch matters because onSuccess appends; without it,
                    // page 1 would be added after the old rows.
                    currentPage = 1;
                    data.clear();
                    adapter.notifyDataSetChanged();
                    getLoadCheckQuery();
                }
            }
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // True once the last row is on screen: for example, 20 rows with last visible
                // index 19 gives 20 >= 20. With an empty list findLastVisibleItemPosition returns
                // -1, so 0 >= 0 also triggers.
                if (lastVisibleItem + 1 >= totalItemCount) {
                    if (loadEnable) {
                        // The guard is taken before checking hasMore, so repeated onScrolled calls
                        // during one fling do not each advance the page.
                        loadEnable = false;
                        if (hasMore) {//还有更多数据
                            currentPage += 1;
                            getLoadCheckQuery();
                        } else {//没有更多了
                            // With nothing left to fetch, the guard is given back at once and any
                            // refresh spinner is stopped.
                            loadEnable = true;
                            srlRefresh.setRefreshing(false);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        //从整改详情返回时刷新
        currentPage = 1;
        // onResume also follows the first creation, so this is the initial load as well as the
        // reload after returning from the detail screen.
        data.clear();
        adapter.notifyDataSetChanged();
        getLoadCheckQuery();
        super.onResume();
    }

    /**
     * 获取待整改的装车检查记录
     */
    private void getLoadCheckQuery() {
        loadEnable = false;
        // params and req come from the base activity; the values put below replace those left by
        // any earlier call.
        params.clear();
        params.put("cmd", "load_check_query");
        try {
            req.put("stateFlag", "01");//待整改
            // Page number and size are sent as strings inside the JSON that goes under reqData.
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
                        // A count of zero empties the list, so no rows from an earlier page stay
                        // visible.
                        if (count == 0) {
                            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                            data.clear();
                        }
                        // Example with a page size of 10: count 25 on page 2 gives 25 > 20, so
                        // another page can be fetched; on page 3, 25 > 30 is false.
                        hasMore = count > currentPage * Constant.PAGE_SIZE;
                    }
                    if (jsonObject.has("list")) {
                        // New rows are appended, so paging grows the list and every reset must
                        // clear it first.
                        data.addAll(JsonUtil.parseString2List(jsonObject.getJSONArray("list").toString(), LoadCheckQueryBean.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The guard is released in finally so that a parse error does not leave paging
                    // blocked.
                    loadEnable = true;
                    adapter.notifyDataSetChanged();
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                // A failed next-page request steps back so the same page is asked for again; page
                // 1 stays 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // onFinish also releases the guard and stops the refresh spinner, which onFailure
                // does not do itself.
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
