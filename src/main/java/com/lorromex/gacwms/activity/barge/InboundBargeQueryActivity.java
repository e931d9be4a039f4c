/*
 * Lists move orders whose state flag is "04" from the "move_report" command, optionally filtered
 * by source and destination locations picked on BinqueryNotAutoActivity. onResume reloads page 1
 * whenever no load is in flight. Because onActivityResult runs before onResume, a newly picked
 * location is applied by that reload, and returning from BargeScanActivity refreshes the list too.
 * Pull-to-refresh and scroll-to-end paging use the same loadEnable, currentPage and hasMore gating
 * as the executing list. Tapping a row opens BargeScanActivity with that row's VIN.
 */
package com.lorromex.gacwms.activity.barge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.load.BinqueryNotAutoActivity;
import com.lorromex.gacwms.adapter.barge.NotArrayedBargeAdapter;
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
 * 入库查询
 */

public class InboundBargeQueryActivity extends BaseMvpActivity {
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
    @BindView(R.id.ll_src_bin)
    LinearLayout llSrcBin;
    @BindView(R.id.et_src_bin)
    EditText etSrcBin;
    @BindView(R.id.ll_dest_bin)
    LinearLayout llDestBin;
    @BindView(R.id.et_dest_bin)
    EditText etDestBin;
    /**
     * Handed to the adapter and changed only in place, so row positions from the click listener
     * index straight into it.
     */
    private List<ExecutingBargeBean.ListBean> data = new ArrayList<>();
    private NotArrayedBargeAdapter adapter;
    private LinearLayoutManager layoutManager;
    private CustomDatePicker customDatePicker;
    private String now;
    /**
     * 1-based page number sent as pageNum; reset to 1 by refresh and onResume, raised by loadMore.
     */
    private int currentPage = 1;//当前页
    private boolean hasMore = false;
    /**
     * A listener or onResume starts a request only while this is true, clearing it first; the
     * request callbacks set it back.
     */
    private boolean loadEnable = true;
    private static final int VISIBLE_THRESHOLD = 1;//设置静态常量，表示倒数第一项开始加载数据
    /**
     * The id and bin-name fields are sent as request filters; the zone and area name fields below
     * only build the text shown in the bin boxes.
     */
    private String srcZoneId = "";
    private String srcAreaId = "";
    private String srcBinName = "";
    private String destZoneId = "";
    private String destAreaId = "";
    private String destBinName = "";
    private String srcZoneName = "";
    private String srcAreaName = "";
    private String destZoneName = "";
    private String destAreaName = "";
    /**
     * A separate static list from the one in ExecutingBargeActivity, refilled on every onView.
     */
    public static List<LoginBean.DictsBean> dictsBeanList = new ArrayList<>();//查询字典项

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inbound_barge;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("入库搬运");
        //查询所有字典项
        List<LoginBean.DictsBean> dictsBeens = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);//查询所有的字典项
        dictsBeanList.clear();
        // Clearing before addAll keeps repeated openings of the screen from duplicating dictionary
        // entries.
        dictsBeanList.addAll(dictsBeens);
        layoutManager = new LinearLayoutManager(this);
        adapter = new NotArrayedBargeAdapter(data);
        rvBargeList.setLayoutManager(layoutManager);
        // No fetch here: the first page is loaded by onResume, which runs after the view is set
        // up.
        rvBargeList.setAdapter(adapter);


        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadEnable) {
                    loadEnable = false;
                    currentPage = 1;
                    // Emptying the list first makes the fetched page 1 replace the old rows.
                    data.clear();
                    adapter.notifyDataSetChanged();
                    getExecutedBarge();
                }
            }
        });


        rvBargeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动的时候就会调用，不论快慢。dy>0向上滚动，dy<0向下滚动
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // On an empty list, -1 + 1 >= 0 holds, so this branch also runs before any rows
                // exist.
                if (lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount) {
                    if (loadEnable) {
                        loadEnable = false;
                        if (hasMore) {//还有更多数据
                            loadMore();
                        } else {//没有更多了
                            // Unlike the executing list, the refresh spinner is not stopped on
                            // this path.
                            loadEnable = true;
                        }
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The VIN of the tapped row is passed under the key "vin".
                bundle.putString("vin", data.get(position).getVincode());
                startActivity(BargeScanActivity.class, bundle);
            }
        });

    }

    @Override
    protected void onResume() {
        // When a load is already running, onResume leaves the list alone and that load's result
        // stands.
        if (loadEnable) {
            loadEnable = false;
            currentPage = 1;
            data.clear();
            adapter.notifyDataSetChanged();
            // Reloads with the current filter fields, including any just set by onActivityResult.
            getExecutedBarge();
        }
        super.onResume();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        currentPage += 1;
        getExecutedBarge();
    }

    @OnClick({R.id.iv_back, R.id.title_right, R.id.ll_src_bin, R.id.ll_dest_bin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_dest_bin://终点货位
                Bundle destBundle = new Bundle();
                destBundle.putString("usedNumber", "1");
                // Request code 3 marks a destination pick and 2 a source pick; onActivityResult
                // switches on these values.
                startActivityForResult(BinqueryNotAutoActivity.class, destBundle, 3);
                break;
            case R.id.ll_src_bin://起点货位
                Bundle bundle = new Bundle();
                bundle.putString("usedNumber", "1");
                startActivityForResult(BinqueryNotAutoActivity.class, bundle, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, leaves the previous filters and text
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2://起点货位
                    if (data != null) {
                        // Bundle.getString returns null for a missing key, so these fields can be
                        // null; getExecutedBarge turns null into "".
                        srcZoneId = data.getExtras().getString("srcZoneId");
                        srcZoneName = data.getExtras().getString("srcZoneName");
                        srcAreaId = data.getExtras().getString("srcAreaId");
                        srcAreaName = data.getExtras().getString("srcAreaName");
                        srcBinName = data.getExtras().getString("srcBinName");
                        // With no bin name the box shows zone and area instead: zone "A" and area
                        // "B" give "A-B", a null area gives "A", and a null zone with area "B"
                        // gives "-B".
                        if (srcBinName == null || "".equals(srcBinName)) {
                            etSrcBin.setText((srcZoneName == null ? "" : srcZoneName) + (srcAreaName == null ? "" : "-" + srcAreaName));
                        } else {
                            etSrcBin.setText(data.getExtras().getString("srcBinName"));
                        }
                    }
                    break;
                case 3://终点货位
                    if (data != null) {
                        destZoneId = data.getExtras().getString("destZoneId");
                        destZoneName = data.getExtras().getString("destZoneName");
                        destAreaId = data.getExtras().getString("destAreaId");
                        destAreaName = data.getExtras().getString("destAreaName");
                        destBinName = data.getExtras().getString("destBinName");
                        // Same fallback as the source box: without a bin name, the zone and area
                        // names are joined by a dash.
                        if (destBinName == null || "".equals(destBinName)) {
                            etDestBin.setText((destZoneName == null ? "" : destZoneName) + (destAreaName == null ? "" : "-" + destAreaName));
                        } else {
                            etDestBin.setText(data.getExtras().getString("destBinName"));
                        }


                    }
                    break;
            }
        }
    }

    /**
     * 时间选择
     *
     * @param textView
     */
    private void showDatePicker(final TextView textView) {
        // Formatted with the China locale as yyyy-MM-dd; used as both the picker's upper bound and
        // its starting selection.
        now = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps only the part before the first space, dropping the time, then reloads with
                // the current filters.
                textView.setText(time.split(" ")[0]);
                getExecutedBarge();
            }
        }, "1990-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        customDatePicker.show(now);
    }

    /**
     * 获取入库列表数据
     */
    private void getExecutedBarge() {
        params.clear();
        params.put("cmd", "move_report");
        try {
            req.put("startDate", "");
            req.put("endDate", "");
            // stateFlag "04" selects the orders this screen lists, while the date range is always
            // left empty.
            req.put("stateFlag", "04");
            // Null filter fields are sent as "" so every key is always present in the request.
            req.put("srcZoneId", srcZoneId == null ? "" : srcZoneId);
            req.put("srcAreaId", srcAreaId == null ? "" : srcAreaId);
            req.put("srcBinName", srcBinName == null ? "" : srcBinName);
            req.put("destZoneId", destZoneId == null ? "" : destZoneId);
            req.put("destAreaId", destAreaId == null ? "" : destAreaId);
            req.put("destBinName", destBinName == null ? "" : destBinName);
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
                        // Zero results show a toast and empty the list, so no old rows remain on
                        // screen.
                        if (count == 0) {
                            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
                            data.clear();
                        }
                        // With count 45 and a page size of 20: after page 2, 45 > 40 so paging
                        // continues; after page 3, 45 > 60 is false so paging stops.
                        if (count > currentPage * Constant.PAGE_SIZE) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }

                    }

                    if (jsonObject.has("list")) {
                        ExecutingBargeBean executingCaseBean = JsonUtil.jsonToObject(res, ExecutingBargeBean.class);
                        List<ExecutingBargeBean.ListBean> lists = executingCaseBean.getList();
                        data.addAll(lists);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing throws, so the gate reopens and the dialog closes on
                    // every success path.
                    loadEnable = true;
                    adapter.notifyDataSetChanged();
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                // Steps back a failed later page so the next scroll asks for it again; page 1
                // stays at 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // Reopens the gate and stops the refresh spinner, which the success and failure
                // paths do not stop.
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
                dismissDialog();
            }
        });
    }
}
