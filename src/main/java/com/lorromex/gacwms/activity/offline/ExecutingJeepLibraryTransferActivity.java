/*
 * Lists library-transfer tasks page by page for the state in the "stateFlag" extra, and opens the
 * transfer detail page for a tapped row. It reuses the shipping layout, adapter and row bean but
 * sends cmd "drive_query". onView requests page 1; refresh restarts at page 1 and scrolling to the
 * end requests the next page, all through getDriveQuery. loadEnable is cleared while a request
 * runs and set again in the callbacks, so at most one load is started at a time. hasMore, from the
 * server's count, decides whether the end of the list fetches more.
 */
package com.lorromex.gacwms.activity.offline;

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
import com.lorromex.gacwms.adapter.offline.ExecutingHighwayShippingAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.api.Constant;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.offline.HighwayShippingResponseBean;
import com.lorromex.gacwms.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行中/已完成移库
 */
public class ExecutingJeepLibraryTransferActivity extends BaseMvpActivity {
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
     * The adapter shares this list. It is filled and cleared in place, then the adapter is
     * notified; replacing the object would leave the adapter showing the old list.
     */
    private List<HighwayShippingResponseBean> data = new ArrayList<>();
    private ExecutingHighwayShippingAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced in onView by the intent extra, which may be null.
     */
    private String stateFlag = "";
    /**
     * Page number starting at 1 that is sent as pageNum.
     */
    private int currentPage = 1;//当前页
    /**
     * False until a response with a count arrives, so the first scroll to the end does not load
     * more.
     */
    private boolean hasMore = false;
    private boolean loadEnable = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_executing_highway_shipping;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; requests go out directly through post.
        return null;
    }

    @Override
    protected void onView() {
        stateFlag = getIntent().getStringExtra("stateFlag");
        // "01" selects the finished-transfer title; anything else, including null, selects the
        // executing title.
        title.setText("01".equals(stateFlag) ? "已完成移库" : "执行中移库");
        layoutManager = new LinearLayoutManager(this);
        adapter = new ExecutingHighwayShippingAdapter(data);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        // The reply is handled on the main thread after onView returns, so the listeners below are
        // always attached before it lands.
        getDriveQuery();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row id is sent as a string under "id".
                bundle.putString("id", String.valueOf(data.get(position).getId()));
                startActivity(JeepLibraryTransferDetailActivity.class, bundle);
            }
        });

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh while loading is skipped, so old and new pages cannot be merged.
                if (loadEnable) {
                    currentPage = 1;
                    // The list is emptied first, so page 1 is appended to nothing.
                    data.clear();
                    adapter.notifyDataSetChanged();
                    getDriveQuery();
                }
            }
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // This is true when the final item is visible. For example, with 15 items and
                // position 14 visible, 14 + 1 >= 15. An empty list gives -1 + 1 >= 0, which is
                // also true.
                if (lastVisibleItem + 1 >= totalItemCount) {
                    if (loadEnable) {
                        // The gate is closed first so repeated onScrolled calls start only one
                        // request.
                        loadEnable = false;
                        if (hasMore) {//还有更多数据
                            currentPage += 1;
                            getDriveQuery();
                        } else {//没有更多了
                            // No more pages: nothing will call back, so the gate and spinner are
                            // reset here.
                            loadEnable = true;
                            srlRefresh.setRefreshing(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取移库列表
     */
    private void getDriveQuery() {
        // Closing the gate here covers the calls from onView and refresh, which do not close it
        // themselves.
        loadEnable = false;
        params.clear();
        params.put("cmd", "drive_query");
        try {
            // req persists between requests. These keys are replaced each time with the current
            // values.
            req.put("stateFlag", stateFlag);
            req.put("pageNum", String.valueOf(currentPage));
            req.put("pageSize", String.valueOf(Constant.PAGE_SIZE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text of req travels as reqData.
        params.put("reqData", req.toString());

        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.has("count")) {
                        int count = jsonObject.getInt("count");
                        // A zero total clears the list and shows a "no data" notice.
                        if (count == 0) {
                            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                            data.clear();
                        }
                        // For example, with PAGE_SIZE 20 and count 45: page 2 gives 45 > 40, so
                        // more; page 3 gives 45 > 60, so none.
                        hasMore = count > currentPage * Constant.PAGE_SIZE;
                    }
                    if (jsonObject.has("list")) {
                        // New rows go after the existing ones, so pages build up in order.
                        data.addAll(JsonUtil.parseString2List(jsonObject.getJSONArray("list").toString(), HighwayShippingResponseBean.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even if parsing throws, so the gate reopens and the list is redrawn.
                    loadEnable = true;
                    adapter.notifyDataSetChanged();
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                // Steps back after a failed next page so scrolling retries it. Page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // In the shown code, only this and the scroll listener's no-more branch stop the
                // refresh spinner.
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
                dismissDialog();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The back arrow is the only bound view here; it finishes the page.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
