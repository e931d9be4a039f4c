/*
 * Screen for looking up storage bins by name and setting their lock flag. The user types a bin
 * name or picks one through BinQueryActivity, whose returned "name" fills the text field. The
 * title's right-hand button posts a "binlock_query" command, and the parsed BinLockBean rows
 * refill the list the adapter shows. binLockFlag posts a "bin_lockflag" command for one row and
 * then repeats the query, so the list reflects the new state. Both commands reuse the inherited
 * params and req request objects, so only one request should be built at a time.
 */
package com.lorromex.gacwms.activity.bin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.load.BinQueryActivity;
import com.lorromex.gacwms.adapter.binmanagement.BinLockAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.binmanagement.BinLockBean;
import com.lorromex.gacwms.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BinManagementActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_dest_bin)
    EditText etDestBin;
    @BindView(R.id.ll_bin_select)
    LinearLayout llBinSelect;
    @BindView(R.id.ll_select_bin)
    LinearLayout llSelectBin;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private BinLockAdapter binLockAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter keeps this same list instance, and the query callbacks clear and refill it in
     * place, so it must not be reassigned or the adapter would show a stale list.
     */
    private List<BinLockBean> data = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bin_management;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests go straight through the inherited post method.
        return null;
    }

    @Override
    protected void onView() {
        title.setText("库位锁定解锁");
        titleRight.setText("查询");
        binLockAdapter = new BinLockAdapter(data);
        layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(binLockAdapter);
    }

    @OnClick({R.id.iv_back, R.id.title_right, R.id.ll_bin_select, R.id.ll_select_bin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_right:
                query();
                break;
            // Both bin-picker rows open the same picker with request code 1, which
            // onActivityResult checks before reading the chosen name.
            case R.id.ll_bin_select:
                Bundle bundle = new Bundle();
                bundle.putString("usedNumber", "1");
                startActivityForResult(BinQueryActivity.class, bundle, 1);
                break;
            case R.id.ll_select_bin:
                Bundle bundle1 = new Bundle();
                bundle1.putString("usedNumber", "1");
                startActivityForResult(BinQueryActivity.class, bundle1, 1);
                break;
        }
    }

    //查询相关库位信息
    private void query() {
        // Clearing params drops keys left by the previous command before this request is built.
        params.clear();
        params.put("cmd", "binlock_query");
        try {
            // The field's text is sent as it stands, so an empty field sends an empty binName.
            req.put("binName", etDestBin.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(BinManagementActivity.this) {
            @Override
            public void onSuccess(String result) {
                // The list is cleared before the check, so a null, literal "null" or empty
                // response leaves it empty rather than showing old rows.
                data.clear();
                if (null != result && !"null".equals(result) && !"".equals(result)) {
                    List<BinLockBean> binLockBeans = JsonUtil.parseString2List(result, BinLockBean.class);
                    data.addAll(binLockBeans);
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(String result) {
                Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
                data.clear();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // The list is redrawn here, once, whether the request succeeded or failed.
                binLockAdapter.notifyDataSetChanged();
                dismissDialog();
            }
        });
    }

    //库位锁定解锁
    public void binLockFlag(String id, String lockFlag) {
        params.clear();
        params.put("cmd", "bin_lockflag");
        try {
            req.put("id", id);
            req.put("lockFlag", lockFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(BinManagementActivity.this) {
            @Override
            public void onSuccess(String result) {
                // When the response is empty or "null", no message is shown and the list is not
                // reloaded.
                if (null != result && !"null".equals(result) && !"".equals(result)) {
                    Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
                    query();
                }
            }

            @Override
            public void onFailure(String result) {
                Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
                // The list is reloaded even after a failure, so it shows what the server actually
                // holds.
                query();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name is read only when the picker returned an intent for request code 1; otherwise
        // the field keeps its text.
        if (data != null && requestCode == 1) {
            //获取库位名
            etDestBin.setText(data.getStringExtra("name"));
        }
    }
}
