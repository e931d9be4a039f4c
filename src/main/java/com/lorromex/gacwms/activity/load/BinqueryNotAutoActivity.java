/*
 * Lets the user narrow a bin lookup by warehouse, then zone, then area, search matching bins page
 * by page, and hand the choice back to the calling activity through setResult. onView wires the
 * listeners and calls whQuery to preselect the warehouse code saved in preferences. Each picker
 * field fetches its options and opens a bottom popup, and showPopupwindow's click handler stores
 * the chosen id and clears the levels below it. Searching resets to page 1 and calls binSelect,
 * while scrolling near the end calls loadMore. loadEnable blocks overlapping bin requests and
 * hasMore stops paging after an empty page.
 */
package com.lorromex.gacwms.activity.load;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.load.BinQueryAdapter;
import com.lorromex.gacwms.adapter.load.WhSelectAdapter;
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

public class BinqueryNotAutoActivity extends BaseMvpActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_wh)
    TextView tvWh;
    @BindView(R.id.tv_zone)
    TextView tvZone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_bin)
    EditText etBin;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private BinQueryAdapter adapter;
    /**
     * Backing list shared with the adapter. Each bin page is appended to it, a new search clears
     * it first, and the item click reads the tapped bin from it by position.
     */
    private List<BinSelectBean> data = new ArrayList<>();

    /**
     * How close to the end the last visible row must be before the next page loads: with 20 rows,
     * last visible position 19 gives 19 + 1 >= 20, so paging starts.
     */
    private static final int VISIBLE_THRESHOLD = 1;
    /**
     * 1-based page number sent as pageNum. loadMore raises it before the request and binSelect's
     * failure path lowers it again.
     */
    private int currentPage = 1;
    /**
     * Starts false, so scrolling does nothing until a first search returns rows.
     */
    private boolean hasMore = false;
    /**
     * Cleared when a bin request starts and set again in each onFinish, so refresh, search and
     * paging cannot stack requests.
     */
    private boolean loadEnable = true;
    private LinearLayoutManager layoutManager;

    /**
     * Name, code and id lists are filled in the same loop, so index i in each refers to the same
     * bean. Popup positions index straight into the id lists.
     */
    private List<WarehouseSelectBean> whList = new ArrayList<>();
    private List<String> whNameList = new ArrayList<>();
    private List<String> whCodeList = new ArrayList<>();
    private List<String> whIdList = new ArrayList<>();
    private List<ZoneSelectBean> zoneList = new ArrayList<>();
    private List<String> zoneNameList = new ArrayList<>();
    private List<String> zoneIdList = new ArrayList<>();
    private List<AreaSelectBean> areaList = new ArrayList<>();
    private List<String> areaNameList = new ArrayList<>();
    private List<String> areaIdList = new ArrayList<>();
    /**
     * An empty string means nothing is chosen yet. The zone and area click handlers test for it
     * before allowing the next level.
     */
    private String whId = "";
    private String zoneId = "";
    private String areaId = "";
    /**
     * These names stay null until a popup selection sets them, and the confirm button returns them
     * as they are.
     */
    private String whName;
    private String zoneName;
    private String areaName;
    private String usedNumber = "0";
    /**
     * Warehouse code read from the "user" preferences. It is matched against the fetched codes,
     * not the ids.
     */
    private String selectedWh;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used. Every request goes through the base class's post with the shared
        // params and req objects.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bin_query_not_auto;
    }

    @Override
    protected void onView() {
        title.setText("库位查询");
        titleRight.setText("查询");
        btnConfirm.setText("确定");

        // Replaces the "0" default with the caller's extra. getStringExtra yields null when the
        // extra is absent, and binSelect forwards whatever this holds.
        usedNumber = getIntent().getStringExtra("usedNumber");

        layoutManager = new LinearLayoutManager(this);

        adapter = new BinQueryAdapter(data);

        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        selectedWh = (String) new SharedPreferencesHelper(this, "user").getSharedPreference("wh", "");

        // Without this initial fetch, whId stays empty until the user opens the warehouse picker,
        // so the zone picker stays blocked.
        whQuery();
        //选择仓库
        tvWh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whSelect();
            }
        });

        //查询库区
        tvZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zone options depend on the warehouse, so they cannot be requested before a
                // warehouse id exists.
                if (whId == null || "".equals(whId)) {
                    Toast.makeText(mActivity, "请先选择仓库", Toast.LENGTH_SHORT).show();
                    return;
                }
                zoneSelect();
            }
        });

        //查询库道
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zoneId == null || "".equals(zoneId)) {
                    Toast.makeText(mActivity, "请先选择库区", Toast.LENGTH_SHORT).show();
                    return;
                }
                areaSelect();
            }
        });
        // Picking a bin row returns its name as both source and destination bin, together with the
        // current zone and area ids for both sides.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("name", String.valueOf(data.get(position).getName()));
                intent.putExtra("srcZoneId",zoneId);
                intent.putExtra("destZoneId",zoneId);
                intent.putExtra("srcAreaId",areaId);
                intent.putExtra("destAreaId",areaId);
                intent.putExtra("srcBinName",String.valueOf(data.get(position).getName()));
                intent.putExtra("destBinName",String.valueOf(data.get(position).getName()));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignored while a bin request is in flight. Otherwise the list is emptied and page
                // 1 is requested again.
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
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Runs on every scroll event, so the loadEnable check is what stops a second
                // request while one is pending.
                if (lastVisibleItemPosition + VISIBLE_THRESHOLD >= totalItemCount) {
                    if (loadEnable && hasMore)
                        loadMore();
                }
            }
        });
    }

    /**
     * type selects what a tap updates: 1 sets warehouse, 2 sets zone, 3 sets area. strings is the
     * same list object as the matching name list, so a tapped position also indexes the matching
     * id list.
     */
    public void showPopupwindow(int type, String title, List<String> strings) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_recyclerview_popupwindow, null);
        TextView listTitle = contentView.findViewById(R.id.list_title);
        listTitle.setText(title);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        final WhSelectAdapter adapter = new WhSelectAdapter(strings);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The popup is full width and half the display height, anchored to the bottom edge.
        int height = getWindowManager().getDefaultDisplay().getHeight() / 2;
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height, false);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Focusable and outside-touchable settings let a tap outside the popup dismiss it without
        // making a choice.
        popupWindow.setAnimationStyle(R.style.Animation_Design_BottomSheetDialog);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a warehouse drops the zone and area, because those ids belong to the
                // old warehouse. The zone and area guards then force the user to pick them again.
                switch (type) {
                    case 1:
                        whId = whIdList.get(position);
                        tvWh.setText(whNameList.get(position));

                        whName = whNameList.get(position);
                        zoneId = "";
                        areaId = "";
                        tvZone.setText("");
                        tvArea.setText("");
                        popupWindow.dismiss();
                        break;
                    // Choosing a zone keeps the warehouse but drops the area, for the same reason.
                    case 2:
                        zoneId = zoneIdList.get(position);
                        tvZone.setText(zoneNameList.get(position));

                        zoneName = zoneNameList.get(position);
                        areaId = "";
                        tvArea.setText("");
                        popupWindow.dismiss();
                        break;

                    // Area is the lowest level, so nothing below it needs clearing.
                    case 3:
                        popupWindow.dismiss();
                        areaId = areaIdList.get(position);
                        areaName = areaNameList.get(position);
                        tvArea.setText(areaNameList.get(position));
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.title_right, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_right:
                // Same reset as pull-to-refresh: page 1, empty list, then a fresh request built
                // from the current filters and the bin text.
                if (loadEnable) {
                    currentPage = 1;
                    data.clear();
                    adapter.notifyDataSetChanged();
                    binSelect();
                }
                break;
            // Confirm returns the zone and area without a bin name, and uses the same ids and
            // names for source and destination. Any level not chosen is sent as an empty id and a
            // null name.
            case R.id.btn_confirm:
                Intent intent = new Intent();
                intent.putExtra("srcZoneId", zoneId);
                intent.putExtra("srcZoneName", zoneName);
                intent.putExtra("destZoneId", zoneId);
                intent.putExtra("destZoneName", zoneName);
                intent.putExtra("srcAreaId",areaId);
                intent.putExtra("srcAreaName",areaName);
                intent.putExtra("destAreaId",areaId);
                intent.putExtra("destAreaName",areaName);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Advances the page before requesting it. binSelect's onFailure steps it back so the same page
     * is retried on the next scroll.
     */
    private void loadMore() {
        currentPage++;
        binSelect();
    }

    /**
     * Sends the same wh_select request as whSelect but opens no popup. Instead, it preselects the
     * warehouse whose code matches the saved one.
     */
    private void whQuery() {
        params.put("cmd", "wh_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String data) {
                List<WarehouseSelectBean> whBean = JsonUtil.parseString2List(data, WarehouseSelectBean.class);
                whList.clear();
                whNameList.clear();
                whCodeList.clear();
                whIdList.clear();
                whList.addAll(whBean);
                for (WarehouseSelectBean bean : whList) {
                    whNameList.add(bean.getWarehouseName());
                    whCodeList.add(bean.getWarehouseCode());
                    whIdList.add(String.valueOf(bean.getId()));
                }
                // The code's index picks both the shown name and the stored id. If the code is
                // missing, nothing is preselected.
                if (whCodeList.contains(selectedWh)) {
                    tvWh.setText(whNameList.get(whCodeList.indexOf(selectedWh)));
                    whId = whIdList.get(whCodeList.indexOf(selectedWh));
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                whList.clear();
                whNameList.clear();
                whIdList.clear();
                dismissDialog();
            }

            // Runs after success or failure, restoring loadEnable and stopping the refresh
            // spinner.
            @Override
            public void onFinish() {
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                dismissDialog();
            }
        });
    }

    /**
     * Fetches the warehouse list again each time the field is tapped, so the popup shows current
     * data.
     */
    private void whSelect() {
        params.put("cmd", "wh_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String data) {
                List<WarehouseSelectBean> whBean = JsonUtil.parseString2List(data, WarehouseSelectBean.class);
                whList.clear();
                whNameList.clear();
                whCodeList.clear();
                whIdList.clear();
                whList.addAll(whBean);
                for (WarehouseSelectBean bean : whList) {
                    whNameList.add(bean.getWarehouseName());
                    whCodeList.add(bean.getWarehouseCode());
                    whIdList.add(String.valueOf(bean.getId()));
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                whList.clear();
                whNameList.clear();
                whIdList.clear();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                // The popup opens in onFinish, so it also appears after a failure. In that case
                // the name list has just been cleared and the popup is empty.
                showPopupwindow(1, "选择仓库", whNameList);
                dismissDialog();
            }
        });
    }

    /**
     * Adds whId to the shared req object. This method removes no keys, so values put by earlier
     * requests are still present when req is serialised.
     */
    private void zoneSelect() {
        try {
            req.put("whId", whId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "zone_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String data) {
                List<ZoneSelectBean> zoneBean = JsonUtil.parseString2List(data, ZoneSelectBean.class);
                zoneList.clear();
                zoneNameList.clear();
                zoneIdList.clear();
                zoneList.addAll(zoneBean);
                for (ZoneSelectBean bean : zoneList) {
                    zoneNameList.add(bean.getName());
                    zoneIdList.add(String.valueOf(bean.getId()));
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                zoneList.clear();
                zoneNameList.clear();
                zoneIdList.clear();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                showPopupwindow(2, "选择库区", zoneNameList);
                dismissDialog();
            }
        });
    }

    /**
     * Same pattern as zoneSelect, keyed by zoneId, with the result opening the area popup as type
     * 3.
     */
    private void areaSelect() {
        try {
            req.put("zoneId", zoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "area_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String data) {
                List<AreaSelectBean> areaBean = JsonUtil.parseString2List(data, AreaSelectBean.class);
                areaList.clear();
                areaNameList.clear();
                areaIdList.clear();
                areaList.addAll(areaBean);
                for (AreaSelectBean bean : areaList) {
                    areaNameList.add(bean.getName());
                    areaIdList.add(String.valueOf(bean.getId()));
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                areaList.clear();
                areaNameList.clear();
                areaIdList.clear();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                loadEnable = true;
                srlRefresh.setRefreshing(false);
                showPopupwindow(3, "选择库道", areaNameList);
                dismissDialog();
            }
        });
    }

    private void binSelect() {
        // Cleared first so that scroll and refresh handlers skip new requests until onFinish.
        loadEnable = false;
        try {
            req.put("whId", whId);
            req.put("zoneId", zoneId);
            req.put("areaId", areaId);
            // The typed bin text is sent as a name filter, and an empty field sends an empty name.
            req.put("name", etBin.getText().toString());
            req.put("usedNumber", usedNumber);
            // Page number and page size are sent as strings, not as numbers.
            req.put("pageNum", String.valueOf(currentPage));
            req.put("pageSize", String.valueOf(Constant.PAGE_SIZE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "bin_select");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String result) {
                List<BinSelectBean> binBean = JsonUtil.parseString2List(result, BinSelectBean.class);
                // Any non-empty page keeps paging enabled. For example, if page 3 returns 0 rows,
                // hasMore becomes false and further scrolling requests nothing.
                if (binBean == null || binBean.size() <= 0)
                    hasMore = false;
                else
                    hasMore = true;
                data.addAll(binBean);
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                // Undoes loadMore's increment: if loadMore moved from page 2 to 3 and the request
                // fails, the counter returns to 2, so the next scroll asks for page 3 again. Page
                // 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                hasMore = false;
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
