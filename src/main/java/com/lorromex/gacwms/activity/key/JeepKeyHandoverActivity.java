/*
 * Screen for submitting a Jeep key deposit or withdrawal, where the "ot" extra read at launch
 * picks the title and is sent with the request. An operator identity code comes either from a
 * camera scan result or from a hardware scanner broadcast, and the text after its first '#' is
 * kept as the user name. Photos picked through PictureSelector are shown in a four-column grid and
 * joined into one comma-separated Base64 string. Confirm posts quantity, user, mode, remark and
 * images as JSON under the "key_scanjeep" command. A non-empty response clears the quantity and
 * photos for the next entry.
 */
package com.lorromex.gacwms.activity.key;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.key.SelectImageAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;
import com.lorromex.gacwms.utils.ImageLoaderUtils;
import com.lorromex.gacwms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 吉普钥匙存钥匙/取钥匙
 */
public class JeepKeyHandoverActivity extends BaseMvpActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_identity)
    EditText etIdentity;
    @BindView(R.id.iv_identity_scan)
    ImageView ivIdentityScan;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark_length)
    TextView tvRemarkLength;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.rl_take_photo)
    RelativeLayout rlTakePhoto;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Shares the selectImage list with this activity, so it is refilled or cleared in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private SelectImageAdapter adapter;
    //图片列表填充
    private List<LocalMedia> selectImage = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.et_quantity)
    EditText etQuantity;

    /**
     * Mode read from the launch intent and sent unchanged as the "ot" field of every submission.
     */
    private String ot = "";
    /**
     * Action of the hardware scanner broadcast that ScannerResultReceiver accepts; the decoded
     * barcode travels in the "value" extra.
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    ScannerInterface scanner;
    // 广播接收器
    BroadcastReceiver scanReceiver;
    /**
     * Comma-joined Base64 encodings of the selected media; empty until photos are chosen and reset
     * by refresh.
     */
    private String image = "";
    /**
     * Part of the decoded identity code after its first '#', sent as userName; it stays empty
     * until a scan succeeds.
     */
    private String mToke = "";
    IntentFilter intentFilter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_jeep_key_handover;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        // Only the exact value "00" gives the deposit title; any other value, including a missing
        // extra, gives the withdrawal title.
        ot = getIntent().getStringExtra("ot");
        if ("00".equals(ot)) {
            title.setText("存钥匙");
        } else {
            title.setText("取钥匙");
        }
        btnConfirm.setText("确认");
        // Four columns, matching the picker's imageSpanCount(4).
        gridLayoutManager = new GridLayoutManager(this, 4);
        rvImages.setLayoutManager(gridLayoutManager);
        adapter = new SelectImageAdapter(selectImage);
        rvImages.setAdapter(adapter);

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count of the remark after every edit.
                tvRemarkLength.setText(String.valueOf(etRemark.length()));
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_identity_scan, R.id.rl_take_photo, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_identity_scan:
                // Request code 0 is what the case 0 branch of onActivityResult matches.
                initCapture(0);
                break;
            case R.id.rl_take_photo:
                // Up to nine items, camera allowed, compressed; the chosen media come back through
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxSelectNum(9)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .setOutputCameraPath("/CustomPath")
                        .compress(true)
                        .isDragFrame(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.btn_confirm:
                keyScan();
                break;
        }
    }

    /**
     * 提交存钥匙/取钥匙
     */
    private void keyScan() {
        // Clearing params stops keys from an earlier call from lingering; the five req keys are
        // simply overwritten by put on each submit.
        params.clear();
        params.put("cmd", "key_scanjeep");
        try {
            req.put("qty", etQuantity.getText().toString());
            req.put("userName", mToke);
            req.put("ot", ot);
            req.put("remark", etRemark.getText().toString());
            req.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole request object is sent as a JSON string under the single reqData key.
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                // An empty string, null, or the literal text "null" counts as no result, so the
                // form is not reset in that case.
                if (response != null && !"null".equals(response) && !"".equals(response)) {
                    // Reset first, so the screen is ready for the next entry while the server
                    // message is shown.
                    refresh();
                    Toast.makeText(mActivity, response, Toast.LENGTH_SHORT).show();
                    dismissDialog();
                } else {
                    Toast.makeText(mActivity, "boom", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // Runs at the end of the call, so the progress dialog is dismissed even when the
                // success branch does not dismiss it.
                dismissDialog();
            }
        });
    }

    /**
     * 重置
     */
    private void refresh() {
        // Identity and remark are left as they are, so the same operator can submit again with
        // only a new quantity and photos.
        etQuantity.setText("");
        etQuantity.requestFocus();
        selectImage.clear();
        image = "";
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // A new selection replaces the previous one instead of adding to it.
                    selectImage.clear();
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    selectImage.addAll(localMedia);
                    List<String> stringList = new ArrayList<>();
                    StringBuffer stringBuffer = new StringBuffer();
                    stringList.clear();
                    if (localMedia.size() > 0) {
                        // Trailing comma is stripped on each pass; for media encoding to A and B
                        // the buffer goes "A," then "A,B,", leaving image as "A" then "A,B".
                        for (LocalMedia localMedia1 : localMedia) {
                            stringList.add(ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(localMedia1.getPath())));
                            stringBuffer.append(ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(localMedia1.getPath())));
                            stringBuffer.append(",");
                            String url = stringBuffer.toString();
                            if (url.endsWith(",")) {
                                image = url.substring(0, url.length() - 1);
                            } else {
                                image = url;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 0:
                    // A null result, such as for a scan that returned nothing, leaves the identity
                    // unchanged.
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (result != null) {
                        String decode = Utils.decode(result.getContents());
                        // For a decoded "abc#u1" the '#' is at 3, so mToke is "u1"; with no '#'
                        // indexOf gives -1 and the whole string is kept.
                        mToke = decode.substring(decode.indexOf("#") + 1, decode.length());
                        if (mToke.length() > 0) {
                            etIdentity.setText("身份码已扫描通过");
                            etIdentity.setTextColor(getResources().getColor(R.color.btn_login));
                            // Focus moves to quantity once the identity is accepted, the next
                            // field to fill.
                            etQuantity.requestFocus();
                        } else {
                            etIdentity.setText("请扫描正确的身份码");
                            etIdentity.setTextColor(getResources().getColor(R.color.btn_login));
                        }
                    }
                    break;

            }

        }
    }


    /*
     * 扫描结果广播监听
     *
     */
    private class ScannerResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("111", "intent.getAction()-->" + intent.getAction());
            String barcodeStr = intent.getStringExtra("value");// 解码后的值

            // Other actions are ignored; an empty value of the scanner action shows a
            // decode-failure toast.
            if (intent.getAction().equals(RES_ACTION)) {

                if (barcodeStr.length() > 0) {
                    // 身份码输入框获得焦点时才解析身份码
                    if (etIdentity.hasFocus()) {
                        // Same extraction as the camera path: the text after the first '#' of the
                        // decoded value.
                        String decode = Utils.decode(barcodeStr);
                        mToke = decode.substring(decode.indexOf("#") + 1, decode.length());
                        if (mToke.length() > 0) {
                            etIdentity.setText("身份码已扫描通过");
                            etIdentity.setTextColor(getResources().getColor(R.color.btn_login));
                        } else {
                            etIdentity.setText("请扫描正确的身份码");
                            etIdentity.setTextColor(getResources().getColor(R.color.btn_login));
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanner and receiver are set up again on every resume, since onPause unregisters the
        // receiver.
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so no scanner broadcasts reach a paused screen;
        // nulling it keeps initiDataScanner from unregistering it a second time.
        unregisterReceiver(scanReceiver);
        scanReceiver = null;
    }

    private void initiDataScanner() {
        scanner = new ScannerInterface(this);
        scanner.setOutputMode(1);
        scanner.enableFailurePlayBeep(true);

        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        // Drops any receiver still registered before adding a new one, so results are not
        // delivered twice.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
        scanReceiver = new ScannerResultReceiver();
        registerReceiver(scanReceiver, intentFilter);
    }
}
