/*
 * Shows a paged list of move orders whose state flag is "02", fetched with the "move_report"
 * command, and lets an order be finished or cancelled through move. onView refills a static
 * dictionary list from local SQLite, attaches the adapter to the shared data list, asks for page
 * 1, and installs pull-to-refresh and scroll-to-end listeners. The listeners and the request
 * callbacks coordinate through loadEnable, currentPage and hasMore: a listener starts a request
 * only while loadEnable is true and clears it first, and the callbacks set it back. Each response
 * page is appended to data before the adapter is notified.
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
import com.lorromex.gacwms.adapter.barge.ExecutingBargeAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.api.Constant;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.model.barge.ExecutingBargeBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.gacwms.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行中搬运
 */

public class ExecutingBargeActivity extends BaseMvpActivity {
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
     * The same list object is handed to the adapter. This class only changes it in place (clear,
     * addAll) and then calls notifyDataSetChanged, so reassigning it would leave the adapter
     * showing a stale list.
     */
    private List<ExecutingBargeBean.ListBean> data = new ArrayList<>();
    private ExecutingBargeAdapter adapter;
    private LinearLayoutManager layoutManager;
    private CustomDatePicker customDatePicker;
    /**
     * Today's date as yyyy-MM-dd, set each time the date picker opens. It is used as both the
     * picker's upper bound and its initial selection.
     */
    private String now;
    private String finishDate = "";
    /**
     * 1-based page number sent as pageNum. It is reset to 1 on refresh and after move, and raised
     * by loadMore.
     */
    private int currentPage = 1;//当前页
    /**
     * Set from the response count: true only while count exceeds the rows covered by pages
     * 1..currentPage.
     */
    private boolean hasMore = false;
    /**
     * Gate for the refresh and scroll listeners. A listener clears it before posting, and the
     * request callbacks set it back to true.
     */
    private boolean loadEnable = true;
    /**
     * With 20 items loaded, a last visible position of 19 gives 19 + 1 >= 20 and triggers a load.
     * A last visible position of 18 gives 19 < 20 and does not.
     */
    private static final int VISIBLE_THRESHOLD = 1;//设置静态常量，表示倒数第一项开始加载数据
    /**
     * Static, so every instance shares it, and it can be reached from outside this class. It is
     * emptied and refilled on each onView.
     */
    public static List<LoginBean.DictsBean> dictsBeanList = new ArrayList<>();//查询字典项

    @Override
    protected int getLayoutId() {
        return R.layout.activity_executing_barge;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests are built and posted directly in this class.
        return null;
    }

    @Override
    protected void onView() {
        title.setText("执行中搬运");
        //查询所有字典项
        List<LoginBean.DictsBean> dictsBeens = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);//查询所有的字典项
        // Clearing first keeps the static list from growing with duplicates each time the screen
        // is opened.
        dictsBeanList.clear();
        dictsBeanList.addAll(dictsBeens);
        layoutManager = new LinearLayoutManager(this);
        adapter = new ExecutingBargeAdapter(data, "executing");
        rvBargeList.setLayoutManager(layoutManager);
        rvBargeList.setAdapter(adapter);
        // Loads the first page at once without touching loadEnable.
        getExecutingBarge();

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadEnable) {
                    loadEnable = false;
                    currentPage = 1;
                    // Emptying the list before the request makes page 1 replace the old rows
                    // instead of being appended after them.
                    data.clear();
                    adapter.notifyDataSetChanged();
                    getExecutingBarge();
                }
            }
        });

        rvBargeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动的时候就会调用，不论快慢。dy>0向上滚动
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // On an empty list the item count is 0 and the last visible position is -1, so -1
                // + 1 >= 0 is true and the branch runs as well.
                if (lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount) {
                    if (loadEnable) {
                        loadEnable = false;
                        if (hasMore) {//还有更多数据
                            loadMore();
                        } else {//没有更多了
                            // Nothing left to fetch, so the gate is reopened at once and any
                            // refresh spinner is stopped.
                            loadEnable = true;
                            srlRefresh.setRefreshing(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page is advanced before the request; onFailure steps it back so the next scroll
        // retries the same page.
        currentPage += 1;
        getExecutingBarge();
    }


    /**
     * 获取列表数据
     */
    private void getExecutingBarge() {
        params.clear();
        params.put("cmd", "move_report");
        try {
            req.put("startDate", "");
            req.put("endDate", "");
            // Every filter key is written on each call so the request always carries the same
            // field set; stateFlag "02" selects executing orders.
            req.put("stateFlag", "02");//执行中的单据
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

        // Callers clear the data list before page-1 requests, so onSuccess only appends rows.
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.has("count")) {
                        int count = jsonObject.getInt("count");
                        // Zero results show a toast and empty the list, so the screen is left
                        // blank rather than showing old rows.
                        if (count == 0) {
                            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                            data.clear();
                        }
                        // With count 45 and a page size of 20: page 2 gives 45 > 40, so hasMore is
                        // true; page 3 gives 45 > 60 false, so hasMore is false.
                        if (count > currentPage * Constant.PAGE_SIZE) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }

                    }

                    if (jsonObject.has("list")) {
                        // The raw response is parsed again into the bean to obtain typed list
                        // items.
                        ExecutingBargeBean executingCaseBean = JsonUtil.jsonToObject(res, ExecutingBargeBean.class);
                        List<ExecutingBargeBean.ListBean> lists = executingCaseBean.getList();
                        data.addAll(lists);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when the JSON parse throws, so the gate reopens and the dialog
                    // closes in every success path.
                    loadEnable = true;
                    adapter.notifyDataSetChanged();
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                // Page 1 is never stepped below 1; higher pages fall back so the failed page is
                // requested again.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // Resets the gate and stops the refresh spinner, which the success and failure
                // paths leave running.
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
                dismissDialog();
            }
        });
    }

    /**
     * 搬运完成或取消
     *
     * @param id 搬运单id
     */
    public void move(String id, String moveType) {
        params.clear();
        params.put("cmd", "move");
        try {
            req.put("id", id);
            req.put("movetype", moveType);
            req.put("ot", "02");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());

        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String res) {
                Toast.makeText(mActivity, res, Toast.LENGTH_LONG).show();
                if (loadEnable) {
                    currentPage = 1;
                    // The list is cleared without a notify here; the reload's callbacks notify the
                    // adapter once the new rows arrive.
                    data.clear();
                    getExecutingBarge();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
                if (loadEnable) {
                    currentPage = 1;
                    data.clear();
                    getExecutingBarge();
                }
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * The back icon's click listener calls both this overload and the View overload below, one
     * after the other.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 时间选择
     *
     * @param textView
     */
    private void showDatePicker(final TextView textView) {
        now = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps only the text before the first space, dropping the time part, then reloads
                // the list.
                textView.setText(time.split(" ")[0]);
                getExecutingBarge();
            }
        }, "1990-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        customDatePicker.show(now);
    }

}
