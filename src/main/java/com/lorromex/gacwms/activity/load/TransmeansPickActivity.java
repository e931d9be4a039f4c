/*
 * Lets the user search transport vehicles by code and name, page through the matches and return
 * the chosen vehicle to the calling screen. The right title text and pull-to-refresh restart the
 * search at page 1, and scrolling to the end calls loadMore while hasMore is true. Each of these
 * paths ends in query, which sends "transmeans_query" with the two search fields and appends the
 * returned rows to data. Tapping a row puts the vehicle's id, carrier id, name, driver id and
 * driver name into a result intent with RESULT_OK and closes the screen. loadEnable marks a
 * request in flight and blocks new searches and paging until it is released.
 */
package com.lorromex.gacwms.activity.load;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.lorromex.gacwms.adapter.load.TransmeansPickAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.api.Constant;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.load.TransmeansBean;
import com.lorromex.gacwms.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择轿运车
 */
public class TransmeansPickActivity extends BaseMvpActivity {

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
     * Shared with the adapter and changed in place.
     */
    private List<TransmeansBean> data = new ArrayList<>();
    private TransmeansPickAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.et_transmeans_code)
    EditText etTransmeansCode;
    @BindView(R.id.et_transmeans_name)
    EditText etTransmeansName;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    private int currentPage = 1;
    /**
     * How close to the end, in rows, the last visible row must be before the next page is
     * requested.
     */
    private static final int VISIBLE_THRESHOLD = 1;
    private boolean hasMore = false;
    private boolean loadEnable = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transmeans_pick;
    }

    @Override
    protected void onView() {
        title.setText("选择轿运车");
        titleRight.setText("查询");
        layoutManager = new LinearLayoutManager(this);
        adapter = new TransmeansPickAdapter(data);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Numeric ids are turned into strings, so the caller reads all five extras as
                // strings.
                intent.putExtra("transmeansId", String.valueOf(data.get(position).getId()));
                intent.putExtra("transcorpId", String.valueOf(data.get(position).getTranscorpId()));
                intent.putExtra("transmeansName", data.get(position).getName());
                intent.putExtra("driverId", String.valueOf(data.get(position).getDriverId()));
                intent.putExtra("driverName", data.get(position).getDriverName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadEnable) {
                    // Same reset as the search text: page 1, an empty list, then a fresh request.
                    currentPage = 1;
                    data.clear();
                    adapter.notifyDataSetChanged();
                    query();
                }
            }
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Example: 10 rows with last visible index 9 gives 10 <= 10, so paging fires; with
                // index 8 it gives 10 <= 9 and waits.
                if (totalItemCount <= (lastVisibleItemPosition + VISIBLE_THRESHOLD) && loadEnable) {
                    // Cleared before checking hasMore, so a burst of onScrolled calls triggers at
                    // most one page request.
                    loadEnable = false;
                    if (hasMore) {
                        loadMore();
                    } else {
                        // With no more pages, the guard is restored so later refreshes and
                        // searches still work.
                        loadEnable = true;
                    }
                }
            }
        });
    }

    private void loadMore() {
        // Incremented before the request; onFailure steps it back if that page fails.
        currentPage++;
        query();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_right:
                // Ignored while a request runs, so a second tap cannot mix two result sets in
                // data.
                if (loadEnable) {
                    currentPage = 1;
                    data.clear();
                    adapter.notifyDataSetChanged();
                    query();
                }
                break;
        }
    }

    private void query() {
        loadEnable = false;
        try {
            // The current text of both inputs is read on every call, so a page request uses
            // whatever filter is on screen at that moment.
            req.put("code", etTransmeansCode.getText().toString());
            req.put("name", etTransmeansName.getText().toString());
            req.put("pageNum", String.valueOf(currentPage));
            req.put("pageSize", String.valueOf(Constant.PAGE_SIZE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // params and req are inherited from the base activity, and these keys overwrite their
        // earlier values.
        params.put("cmd", "transmeans_query");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("count")) {
                        int count = jsonObject.getInt("count");
                        if (count == 0) {
                            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                        };
                        // Example with a page size of 20: count 45 on page 2 gives 45 > 40, so one
                        // more page remains.
                        if (count > currentPage * Constant.PAGE_SIZE) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                    }
                    if (jsonObject.has("list")) {
                        List<TransmeansBean> list = JsonUtil.parseString2List(jsonObject.getJSONArray("list").toString(), TransmeansBean.class);
                        data.addAll(list);
                    } else {
                        // A response with no list empties the screen, while a list is appended.
                        data.clear();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Released in finally so a parse error does not leave paging blocked.
                    loadEnable = true;
                    srlRefresh.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                // Rolls back the page advanced by loadMore so the next scroll asks for it again.
                if (currentPage > 1) {
                    currentPage--;
                }
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // onFailure leaves loadEnable and the spinner unchanged; this handler resets both.
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                dismissDialog();
            }
        });
    }

}
