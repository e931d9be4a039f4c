/*
 * Lets the user search drivers by identity code and name within the transport company passed in
 * the intent, shows the results as a paged list and hands the tapped driver's id and name back to
 * the caller as the activity result. The swipe refresh, the 查询 title button and scrolling to the
 * end of the list all go through query(). These paths share currentPage, data, hasMore and
 * loadEnable. loadEnable is cleared while a request runs, and each path checks it first, so no new
 * load starts until the response handling sets it back.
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
import com.lorromex.gacwms.adapter.load.DriverPickAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.api.Constant;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.load.DriverBean;
import com.lorromex.gacwms.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择司机
 */
public class DriverPickActivity extends BaseMvpActivity {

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
     * The adapter displays this very list, so every add or clear is followed by
     * notifyDataSetChanged; query appends each page to it, and a refresh clears it before asking
     * for page 1.
     */
    private List<DriverBean> data = new ArrayList<>();
    private DriverPickAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.et_identity)
    EditText etIdentity;
    @BindView(R.id.et_driver_name)
    EditText etDriverName;
    /**
     * Overwritten in onView with the intent extra; getStringExtra yields null when the caller sent
     * none.
     */
    private String transcorpId = "";
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    /**
     * One-based page number sent as pageNum; it moves up in loadMore and back down when a request
     * fails.
     */
    private int currentPage = 1;
    private static final int VISIBLE_THRESHOLD = 1;
    /**
     * Set from the last response's count and read by the scroll listener to decide whether another
     * page exists.
     */
    private boolean hasMore = false;
    /**
     * False while a request is in flight; refresh, the query button and the scroll listener each
     * do nothing until it is true again.
     */
    private boolean loadEnable = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_driver;
    }

    @Override
    protected void onView() {
        title.setText("选择司机");
        titleRight.setText("查询");
        layoutManager = new LinearLayoutManager(this);
        adapter = new DriverPickAdapter(data);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        transcorpId = getIntent().getStringExtra("transcorpId");

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The row's id and name go back as strings under driverId and driverName, the keys
                // JeepLoadCheckActivity reads for request code 2.
                intent.putExtra("driverId", String.valueOf(data.get(position).getId()));
                intent.putExtra("driverName", String.valueOf(data.get(position).getName()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 with an emptied list so the new result replaces the old one
                // instead of being appended.
                if (loadEnable) {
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
                // Fires once the last visible row is within VISIBLE_THRESHOLD of the end: with 20
                // items and last visible index 19, 20 <= 20 holds. loadEnable is cleared first so
                // later scroll events in the same pass skip this block, and it is restored at once
                // when there is no further page.
                if (totalItemCount <= (lastVisibleItemPosition + VISIBLE_THRESHOLD) && loadEnable) {
                    loadEnable = false;
                    if (hasMore) {
                        loadMore();
                    } else {
                        loadEnable = true;
                    }
                }
            }
        });
    }

    private void loadMore() {
        // The page number advances before query so pageNum asks for the next page; onFailure steps
        // it back if the request fails.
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
                // Same reset as the swipe refresh; a press while a request runs is ignored.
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
        // Closes the gate for every load path until onSuccess's finally block or onFinish sets it
        // true.
        loadEnable = false;
        try {
            req.put("code", etIdentity.getText().toString());
            req.put("name", etDriverName.getText().toString());
            req.put("transcorpId", transcorpId);
            req.put("pageNum", String.valueOf(currentPage));
            req.put("pageSize", String.valueOf(Constant.PAGE_SIZE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server receives the command name plus the whole req object serialized to a string
        // under reqData.
        params.put("cmd", "driver_query");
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
                        // More pages exist while the total exceeds the rows fetched so far: with a
                        // count of 45 and a page size of 20, page 2 covers 40 < 45 so hasMore is
                        // true, page 3 covers 60 so it is false.
                        if (count > currentPage * Constant.PAGE_SIZE) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                    }
                    // Each page is appended to what is already shown; a response without list
                    // empties the display.
                    if (jsonObject.has("list")) {
                        List<DriverBean> list = JsonUtil.parseString2List(jsonObject.getJSONArray("list").toString(), DriverBean.class);
                        data.addAll(list);
                    } else {
                        data.clear();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    loadEnable = true;
                    srlRefresh.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                // Undoes loadMore's increment so the next scroll requests the same page again;
                // page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                dismissDialog();
            }
        });
    }

}
