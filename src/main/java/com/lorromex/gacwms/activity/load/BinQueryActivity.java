/*
 * Shows a paged list of storage bins filtered by warehouse, zone, area and a typed name, and
 * returns the tapped bin to the calling screen. Loading runs as a chain: onView requests the
 * warehouse list, choosing a warehouse requests its zones, choosing a zone requests its areas, and
 * choosing an area restarts the bin search at page one. Each request goes through the inherited
 * req and params objects and post, and the zone, area and bin requests write their filter keys
 * into that shared req before sending. The loadEnable flag blocks new bin searches while one is in
 * flight, and hasMore together with the scroll listener drives loading of further pages.
 */
package com.lorromex.gacwms.activity.load;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.load.BinQueryAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.api.Constant;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.AreaSelectBean;
import com.lorromex.gacwms.model.BinSelectBean;
import com.lorromex.gacwms.model.WarehouseSelectBean;
import com.lorromex.gacwms.model.ZoneSelectBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BinQueryActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sp_wh)
    Spinner spWh;
    @BindView(R.id.sp_zone)
    Spinner spZone;
    @BindView(R.id.sp_area)
    Spinner spArea;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.et_bin)
    EditText etBin;

    private BinQueryAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * 1-based page index sent as pageNum; reset to 1 for a new search, incremented by loadMore,
     * and stepped back when a later page fails.
     */
    private int currentPage = 1;
    /**
     * How close, in items, the last visible row must be to the end before the next page loads;
     * with 20 items, lastVisible 19 gives 19+1 >= 20 and loads, while 18 gives 19 and does not.
     */
    private static final int VISIBLE_THRESHOLD = 1;
    /**
     * Set after each bin page: true when the page had at least one entry, false on an empty page
     * or a failure; loadMore runs only while it is true.
     */
    private boolean hasMore = false;
    /**
     * False while a bin request is pending, so refresh, the query button, area changes and
     * scrolling do not start an overlapping search.
     */
    private boolean loadEnable = true;

    /**
     * Warehouse names, codes and ids are kept in parallel lists at matching indexes, so a spinner
     * position picks the id from whIdList and the saved code is looked up in whCodeList.
     */
    private List<WarehouseSelectBean> whList = new ArrayList<>();
    private List<String> whNameList = new ArrayList<>();
    private List<String> whCodeList=new ArrayList<>();
    private List<String> whIdList = new ArrayList<>();
    private ArrayAdapter<String> whSpinnerAdapter;
    /**
     * Warehouse code read from the user preferences, used to preselect that warehouse once the
     * list arrives.
     */
    private String selectedWh;
    private List<ZoneSelectBean> zoneList = new ArrayList<>();
    private List<String> zoneNameList = new ArrayList<>();
    private List<String> zoneIdList = new ArrayList<>();
    private ArrayAdapter<String> zoneSpinnerAdapter;
    private List<AreaSelectBean> areaList = new ArrayList<>();
    private List<String> areaNameList = new ArrayList<>();
    private List<String> areaIdList = new ArrayList<>();
    private ArrayAdapter<String> areaSpinnerAdapter;

    /**
     * Current filter ids sent with the zone, area and bin requests; set to empty when a spinner
     * reports nothing selected.
     */
    private String whId = "";
    private String zoneId = "";
    private String areaId = "";
    /**
     * Passed through unchanged to the bin request; replaced in onView by the launching Intent's
     * extra, which is null if the caller did not set it.
     */
    private String usedNumber = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bin_query;
    }

    /**
     * No presenter is used; the activity issues its own requests through the inherited post.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Passed to the adapter in onView and changed here only in place (clear, addAll), each time
     * followed by notifyDataSetChanged.
     */
    private List<BinSelectBean> data = new ArrayList<>();

    @Override
    protected void onView() {
        title.setText("库位查询");
        titleRight.setText("查询");
        usedNumber = getIntent().getStringExtra("usedNumber");
        layoutManager = new LinearLayoutManager(this);
        adapter = new BinQueryAdapter(data);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        SharedPreferencesHelper helper = new SharedPreferencesHelper(this, "user");
        selectedWh = (String) helper.getSharedPreference("wh", "");

        // Tapping a bin ends the screen with RESULT_OK; the bin name goes out under name,
        // srcBinName and destBinName, and the current zone and area ids as both source and
        // destination.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("name", String.valueOf(data.get(position).getName()));
                intent.putExtra("srcZoneId", zoneId);
                intent.putExtra("destZoneId", zoneId);
                intent.putExtra("srcAreaId", areaId);
                intent.putExtra("destAreaId", areaId);
                intent.putExtra("srcBinName", String.valueOf(data.get(position).getName()));
                intent.putExtra("destBinName", String.valueOf(data.get(position).getName()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Pull-to-refresh restarts from page 1 with an emptied list; while a search is pending the
        // gesture does nothing here, and the indicator is stopped by that search's onFinish.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadEnable) {
                    currentPage = 1;
                    data.clear();
                    adapter.notifyDataSetChanged();
                    binSelect();
                }
            }
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Requests the next page once the last visible row is within VISIBLE_THRESHOLD of
                // the end; loadEnable keeps repeated scroll events from firing duplicate page
                // requests while one is pending.
                if (lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount) {
                    if (loadEnable && hasMore) {
                        loadMore();
                    }
                }
            }
        });

        // Each spinner drives the next: a warehouse choice reloads zones, a zone choice reloads
        // areas, and an area choice restarts the bin search; when nothing is selected an empty id
        // is sent instead.
        spWh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the parallel id list built in whSelect from the same
                // response as the names shown.
                whId = whIdList.get(position);
                zoneSelect();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                whId = "";
                zoneSelect();
            }
        });
        spZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                zoneId = zoneIdList.get(position);
                areaSelect();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                zoneId = "";
                areaSelect();
            }
        });
        spArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                areaId=areaIdList.get(position);
                // Same reset as refresh: back to page 1 and an empty list before fetching, so
                // results from the previous area are not mixed in.
                if (loadEnable) {
                    currentPage = 1;
                    data.clear();
                    adapter.notifyDataSetChanged();
                    binSelect();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                areaId="";
                if (loadEnable) {
                    currentPage = 1;
                    data.clear();
                    adapter.notifyDataSetChanged();
                    binSelect();
                }
            }
        });

        // Starts the warehouse, zone, area and bin loading chain.
        whSelect();
    }

    /**
     * The back icon closes without a result; the right title text reruns the search from page 1
     * with the current filters and typed name.
     */
    @OnClick({R.id.iv_back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_right:
                if (loadEnable) {
                    currentPage = 1;
                    data.clear();
                    adapter.notifyDataSetChanged();
                    binSelect();
                }
                break;
        }
    }

    /**
     * Advances the page before requesting; if that request fails, onFailure steps currentPage back
     * so the same page is asked for next time.
     */
    private void loadMore() {
        currentPage++;
        binSelect();
    }

    private void whSelect() {
        // Sends req as it stands; this request adds no keys of its own.
        params.put("cmd", "wh_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String data) {
                // Rebuilds the warehouse lists from the response and gives the spinner a new
                // adapter over the name list.
                List<WarehouseSelectBean> tempList = JsonUtil.parseString2List(data, WarehouseSelectBean.class);
                whList.clear();
                whNameList.clear();
                whCodeList.clear();
                whIdList.clear();
                whList.addAll(tempList);
                for (WarehouseSelectBean item : whList) {
                    whNameList.add(item.getWarehouseName());
                    whCodeList.add(item.getWarehouseCode());
                    whIdList.add(String.valueOf(item.getId()));
                }
                whSpinnerAdapter = new ArrayAdapter<String>(BinQueryActivity.this, android.R.layout.simple_spinner_dropdown_item, whNameList);
                spWh.setAdapter(whSpinnerAdapter);
                // Selects the position whose code equals the saved preference value.
                spWh.setSelection(whCodeList.indexOf(selectedWh));
                dismissDialog();
            }

            // On failure the lists are emptied and the existing adapter refreshed, so the spinner
            // stops showing the old entries.
            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                whList.clear();
                whNameList.clear();
                whIdList.clear();
                if (whSpinnerAdapter != null) {
                    whSpinnerAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            // Re-enables loading and stops the pull-to-refresh indicator, the same cleanup as the
            // other requests.
            @Override
            public void onFinish() {
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                dismissDialog();
            }
        });
    }

    private void zoneSelect() {
        try {
            // Writes the chosen warehouse into the shared req; keys added by earlier requests are
            // not removed in this class, so they are sent as well.
            req.put("whId", whId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "zone_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String data) {
                // Same rebuild pattern as whSelect, without a saved preselection.
                List<ZoneSelectBean> tempList = JsonUtil.parseString2List(data, ZoneSelectBean.class);
                zoneList.clear();
                zoneNameList.clear();
                zoneIdList.clear();
                zoneList.addAll(tempList);
                for (ZoneSelectBean item : zoneList) {
                    zoneNameList.add(item.getName());
                    zoneIdList.add(String.valueOf(item.getId()));
                }
                zoneSpinnerAdapter = new ArrayAdapter<String>(BinQueryActivity.this, android.R.layout.simple_spinner_dropdown_item, zoneNameList);
                spZone.setAdapter(zoneSpinnerAdapter);
                dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                zoneList.clear();
                zoneNameList.clear();
                zoneIdList.clear();
                if (zoneSpinnerAdapter != null) {
                    zoneSpinnerAdapter.notifyDataSetChanged();
                }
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

    private void areaSelect() {
        try {
            // Adds zoneId to req alongside the whId written by zoneSelect.
            req.put("zoneId", zoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "area_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String data) {
                List<AreaSelectBean> tempList = JsonUtil.parseString2List(data, AreaSelectBean.class);
                areaList.clear();
                areaNameList.clear();
                areaIdList.clear();
                areaList.addAll(tempList);
                for (AreaSelectBean item : areaList) {
                    areaNameList.add(item.getName());
                    areaIdList.add(String.valueOf(item.getId()));
                }
                areaSpinnerAdapter = new ArrayAdapter<String>(BinQueryActivity.this, android.R.layout.simple_spinner_dropdown_item, areaNameList);
                spArea.setAdapter(areaSpinnerAdapter);
                dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                areaList.clear();
                areaNameList.clear();
                areaIdList.clear();
                if (areaSpinnerAdapter != null) {
                    areaSpinnerAdapter.notifyDataSetChanged();
                }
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

    /**
     * Fetches one page of bins; for a new search the caller first sets currentPage to 1 and clears
     * data, while loadMore bumps the page so results are appended.
     */
    private void binSelect() {
        // Set before sending so the refresh, button, area and scroll paths skip until onFinish
        // clears it.
        loadEnable = false;
        try {
            req.put("whId", whId);
            req.put("zoneId", zoneId);
            req.put("areaId", areaId);
            req.put("name", etBin.getText().toString());
            req.put("usedNumber",usedNumber);
            // Page values are sent as strings; pageSize comes from Constant.PAGE_SIZE.
            req.put("pageNum", String.valueOf(currentPage));
            req.put("pageSize", String.valueOf(Constant.PAGE_SIZE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "bin_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String data) {
                List<BinSelectBean> tempList = JsonUtil.parseString2List(data, BinSelectBean.class);
                // Any non-empty page, even a short one, keeps hasMore true, so paging stops only
                // after a page comes back empty.
                if (tempList != null && tempList.size() > 0) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // Appends rather than replaces: page 1 lands in a list already cleared by the
                // caller, and later pages extend it.
                BinQueryActivity.this.data.addAll(tempList);
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                // Undoes loadMore's increment: a failed page 3 leaves currentPage at 2, so the
                // next scroll asks for 3 again; a failed page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Stops further scroll loads until a later search returns a non-empty page.
                hasMore = false;
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // Clears the in-flight guard set at the start of binSelect and stops the
                // pull-to-refresh indicator.
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                dismissDialog();
            }
        });
    }
}
