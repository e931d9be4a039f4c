/*
 * Looks up the move plan for one VIN and lets the user start or finish it. The VIN comes from the
 * text field or from a barcode scan: initCapture(1) starts the scan and onActivityResult fills the
 * field. getBargePlan then posts the "move_query" command, and refreshUI draws the returned plan.
 * refreshUI also stores id and ot, which the confirm button later sends through move. After a move
 * succeeds the form is cleared; after it fails the plan is queried again. params, req, post,
 * mActivity and dismissDialog are inherited, not declared here.
 */
package com.lorromex.gacwms.activity.barge;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.barge.ABargeBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.Utils;

import org.json.JSONException;

public class ABargeScanActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_barge_plan_number)
    TextView tvBargePlanNumber;
    @BindView(R.id.tv_vincode)
    TextView tvVincode;
    @BindView(R.id.tv_barge_type)
    TextView tvBargeType;
    @BindView(R.id.tv_task_state)
    TextView tvTaskState;
    @BindView(R.id.tv_barger)
    TextView tvBarger;
    @BindView(R.id.tv_begin_date)
    TextView tvBeginDate;
    @BindView(R.id.tv_dest_bin)
    TextView tvDestBin;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_card_detail)
    LinearLayout llCardDetail;
    @BindView(R.id.ll_btns)
    RelativeLayout llBtns;
    /**
     * Plan id of the last plan shown, as text. It stays "" until a plan loads and is not reset
     * when refreshUI(null) hides the card.
     */
    private String id = "";
    /**
     * Operation code that move sends. It is "01" for a plan in state 01 and "02" for a plan in
     * state 02, as set by refreshUI.
     */
    private String ot = "";

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests go through the inherited post method.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_a_barge_scan;
    }

    @Override
    protected void onView() {
        title.setText("下线扫描");
        // This label is replaced by refreshUI once a plan in state 01 or 02 is shown.
        btnConfirm.setText("结束");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent carries nothing to parse and is ignored.
        if (data != null) {
            switch (requestCode) {
                // Request code 1 matches the initCapture(1) call made from the scan icon.
                case 1:
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    // ZXing returns null contents when the scan was cancelled, so the field and
                    // the plan stay unchanged.
                    if (result != null && result.getContents() != null) {
                        String content = result.getContents();
                        etVin.setText(content);
                        getBargePlan();
                    }
                    break;
            }
        }
    }

    private void getBargePlan() {
        params.clear();
        // The server reads the command name from cmd and the JSON request body from reqData.
        params.put("cmd", "move_query");
        try {
            req.put("vincode", etVin.getText().toString());
            req.put("ot", "A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(ABargeScanActivity.this) {
            @Override
            public void onSuccess(String res) {
                // Three bodies mean no plan: null, the literal text "null" and the empty string.
                // In each case the card and the buttons are hidden.
                if (res == null || "null".equals(res) || "".equals(res)) {
                    Toast.makeText(mActivity, "无搬运计划", Toast.LENGTH_SHORT).show();
                    refreshUI(null);
                } else {
                    ABargeBean bean = JsonUtil.jsonToObject(res, ABargeBean.class);
                    refreshUI(bean);
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                // Hiding the card on failure keeps the buttons of an earlier plan from staying on
                // screen.
                refreshUI(null);
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * A null bean hides both the card and the button area. Otherwise the card is filled and the
     * button follows the state: state "01" shows the start label and sets ot to "01", and state
     * "02" shows the end label and sets ot to "02". Any other state hides the buttons, so move
     * cannot be sent. For example, stateFlag "03" fills the card but hides the button row.
     */
    private void refreshUI(ABargeBean bean) {
        if (bean != null) {
            llCardDetail.setVisibility(View.VISIBLE);
            llBtns.setVisibility(View.VISIBLE);
            id = String.valueOf(bean.getId());
            tvBargePlanNumber.setText(bean.getPlanNo());
            tvBeginDate.setText(Utils.getDateTime(bean.getBeginDate()));
            tvDestBin.setText(bean.getDestbin());
            tvBargeType.setText(bean.getMoveType() + "搬运");
            tvTaskState.setText(getStatusString(bean.getStateFlag()));
            tvVincode.setText(bean.getVincode());
            if ("01".equals(bean.getStateFlag())) {
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText("开始");
                ot = "01";
            } else if ("02".equals(bean.getStateFlag())) {
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText("结束");
                ot = "02";
            } else {
                llBtns.setVisibility(View.GONE);
            }
        } else {
            llBtns.setVisibility(View.GONE);
            llCardDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Maps status codes "00" to "04" to display labels; any other code gives "". The status must
     * not be null, because a switch on a null String throws NullPointerException.
     */
    private String getStatusString(String status) {
        String statusString = "";
        switch (status) {
            case "00":
                statusString = "未生效";
                break;
            case "01":
                statusString = "未执行";
                break;
            case "02":
                statusString = "执行中";
                break;
            case "03":
                statusString = "已执行";
                break;
            case "04":
                statusString = "已取消";
                break;
        }

        return statusString;
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                // The request code passed here is the one onActivityResult checks.
                initCapture(1);
                break;
            case R.id.btn_confirm:
                move();
                break;
        }
    }

    @OnClick(R.id.ll_card_detail)
    public void onViewClicked() {
    }

    /**
     * Sends the stored id and ot to the "move" command. On success it shows the server text,
     * clears the VIN and hides the card, ready for the next scan. On failure it runs getBargePlan
     * with the VIN still in the field, so the card shows the plan's current state.
     */
    private void move() {
        params.clear();
        params.put("cmd", "move");
        try {
            req.put("id", id);
            req.put("movetype", "");
            req.put("ot", ot);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(ABargeScanActivity.this) {
            @Override
            public void onSuccess(String res) {
                Toast.makeText(mActivity, res, Toast.LENGTH_LONG).show();
                etVin.setText("");
                refreshUI(null);
                dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
                getBargePlan();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }
}
