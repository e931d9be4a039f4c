/*
 * Deposits or withdraws a product certificate: the operator scans an identity code and a VIN, may
 * attach photos, and the values are posted as a certificate_scan command. A scan reaches the
 * screen by one of two routes. A camera scan returns through onActivityResult, and a hardware
 * scanner broadcast arrives while the activity is resumed; both routes write the shared mToke and
 * etVin. PictureSelector results fill selectImage for the photo grid and build the Base64 image
 * string that is sent with the request. A successful post clears the VIN and photos but keeps the
 * identity, so several vehicles can follow one identity scan.
 */
package com.lorromex.gacwms.activity.certificate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
 * 产品合格证
 */
public class CertificateInboundScanActivity extends BaseMvpActivity {
    @BindView(R.id.iv_identity_scan)
    ImageView ivIdentityScan;
    @BindView(R.id.et_identity)
    EditText etIdentity;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.rl_take_photo)
    RelativeLayout rlTakePhoto;


    /**
     * The receiver is registered for this action, and onReceive checks the action again before
     * acting.
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    IntentFilter intentFilter;                        //intent筛选器
    BroadcastReceiver scanReceiver;                    //扫码结果广播
    ScannerInterface scanner;                        //扫描仪工具类

    private GridLayoutManager gridLayoutManager;
    private SelectImageAdapter adapter;
    /**
     * Read from the launching intent and sent unchanged in the request.
     */
    private String ot = "";
    /**
     * A list of Base64 photo strings, each ending in a comma. It is rebuilt on each photo
     * selection and cleared by refresh.
     */
    private String image = "";
    /**
     * Holds the text after the first '#' of a decoded identity scan. While it is empty, every
     * submit path stops with a toast.
     */
    private String mToke = ""; //身份码
    /**
     * The same list object is given to the adapter in onView and afterwards is only changed in
     * place, followed by notifyDataSetChanged.
     */
    private List<LocalMedia> selectImage = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_inbound_scan;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        // "00".equals(ot) is false when the extra is absent, so a missing ot shows the second
        // title instead of throwing.
        ot = getIntent().getStringExtra("ot");
        if ("00".equals(ot)) {
            title.setText("存合格证");
        } else {
            title.setText("取合格证");
        }
        btnConfirm.setText("确认");
        // Uses four columns, matching the picker's imageSpanCount.
        gridLayoutManager = new GridLayoutManager(this, 4);
        rvImages.setLayoutManager(gridLayoutManager);
        adapter = new SelectImageAdapter(selectImage);
        rvImages.setAdapter(adapter);
    }

    @OnClick({R.id.btn_confirm, R.id.iv_back, R.id.iv_identity_scan, R.id.iv_scan, R.id.rl_take_photo, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_identity_scan:
                initCapture(0);
                break;
            case R.id.iv_scan:
                initCapture(1);
                break;
            case R.id.btn_confirm:
                // These two checks are repeated on every submit path (button, camera VIN scan and
                // scanner broadcast), so no request goes out without a VIN and an identity.
                if (TextUtils.isEmpty(etVin.getText().toString())) {
                    Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mToke.length() == 0) {
                    Toast.makeText(mActivity, "请扫描身份码", Toast.LENGTH_SHORT).show();
                    return;
                }
                certificate_scan();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_take_photo:
                // Allows up to nine items of any media type, with camera capture and compression.
                // The selection returns to onActivityResult under CHOOSE_REQUEST.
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for every request code, so earlier scans and
        // photos stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request codes 0 and 1 are the values passed to initCapture by the identity and
                // VIN scan buttons.
                case 0:
                    IntentResult scanIdentity = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (scanIdentity != null) {
                        String identityCode = scanIdentity.getContents();
                        mToke = Utils.decode(identityCode);
                        // indexOf returns -1 when there is no '#', so substring starts at 0 and
                        // the whole decoded text is kept. For "ab#cd" the token is "cd", and for
                        // "ab#" it is empty.
                        mToke = mToke.substring(mToke.indexOf("#") + 1, mToke.length());
                        if (mToke.length() > 0) {
                            etIdentity.setText("身份码已扫描通过");
                            etIdentity.setTextColor(getResources().getColor(R.color.btn_login));
                            // Moves focus to the VIN field, so the receiver routes the next
                            // hardware scan there as a VIN.
                            etVin.requestFocus();
                        } else {
                            etIdentity.setText("请扫描正确的身份码");
                            etIdentity.setTextColor(getResources().getColor(R.color.btn_login));
                        }
                    }
                    break;
                case 1:
                    IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (scanResult != null) {
                        String result = scanResult.getContents();
                        // A longer code keeps only its last 17 characters: a 20-character scan
                        // keeps characters 3 to 19. A shorter code is used as it is.
                        if (result.length() > 17) {
                            etVin.setText(result.substring(result.length() - 17, result.length()));
                        } else {
                            etVin.setText(result);
                        }
                        if (TextUtils.isEmpty(etVin.getText().toString())) {
                            Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mToke.length() == 0) {
                            Toast.makeText(mActivity, "请扫描身份码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A camera VIN scan submits at once when both values are present; an
                        // identity scan never submits.
                        certificate_scan();
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> imageSelected = PictureSelector.obtainMultipleResult(data);
                    // A new selection replaces the earlier one instead of adding to it.
                    selectImage.clear();
                    selectImage.addAll(imageSelected);
                    List<String> images = new ArrayList<>();
                    // Each selected photo is turned into Base64 and appended with a comma, so
                    // photos A and B give "A,B,". image is reassigned on every pass and ends up
                    // holding all of them.
                    StringBuffer pathBuffer = new StringBuffer();
                    images.clear();
                    if (selectImage.size() > 0) {
                        for (LocalMedia media : selectImage) {
                            images.add(ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(media.getPath())));
                            pathBuffer.append(ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(media.getPath())));
                            pathBuffer.append(",");
                            image = pathBuffer.toString();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void certificate_scan() {
        // params and req are inherited. params is emptied here, and the four req keys are
        // overwritten with the current values before req is serialised into reqData.
        params.clear();
        params.put("cmd", "certificate_scan");
        try {
            req.put("vincode", etVin.getText().toString());
            req.put("userName", mToke);
            req.put("ot", ot);
            req.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(CertificateInboundScanActivity.this) {
            @Override
            public void onSuccess(String result) {
                // A null, empty or literal "null" body counts as no result. The form is kept, and
                // onFinish closes the dialog.
                if (null != result && !"null".equals(result) && !"".equals(result)) {
                    // The form is reset before the server's message is shown, so it is ready for
                    // the next vehicle.
                    refresh();
                    Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
                    dismissDialog();
                } else {
                    Toast.makeText(mActivity, "boom", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String result) {
                Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * Clears the VIN, the photos and the image string but not mToke, so the identity scanned
     * earlier still applies to later submissions.
     */
    private void refresh() {
        etVin.setText("");
        selectImage.clear();
        image = "";
        etVin.requestFocus();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on each resume and is undone in onPause, so scanner broadcasts are
        // handled only while this screen is in the foreground.
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //注销扫码广播，避免每次 onResume 重复注册
        unregisterReceiver(scanReceiver);
    }

    //初始化配置扫描仪
    private void initiDataScanner() {
        //初始化扫描仪工具类对象
        scanner = new ScannerInterface(this);
        //设置扫描结果输出模式
        scanner.setOutputMode(1);
        //扫描失败播放提示音
        scanner.enableFailurePlayBeep(true);
        // A new filter and receiver are made on each call, so onPause unregisters the one
        // registered by the latest resume.
        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        scanReceiver = new ScannerResultReceiver();
        registerReceiver(scanReceiver, intentFilter);
    }

    //扫码广播结果接收
    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("111", "intent.getAction()-->" + intent.getAction());
            String scanResult = intent.getStringExtra("value");
            if (intent.getAction().equals(RES_ACTION)) {
                // An empty value means the scanner could not decode the code, and only a toast is
                // shown.
                if (scanResult.length() > 0) {
                    // Focus decides what a scan means: in the VIN field it is a VIN and is
                    // submitted, and in the identity field it is an identity code. With neither
                    // field focused, the scan is dropped.
                    if (etVin.hasFocus()) {
                        // Unlike the camera route, the broadcast value is used whole, without
                        // keeping only the last 17 characters.
                        etVin.setText(scanResult);
                        if (TextUtils.isEmpty(etVin.getText().toString())) {
                            Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
                        } else if (mToke.length() == 0) {
                            Toast.makeText(mActivity, "请扫描身份码", Toast.LENGTH_SHORT).show();
                        } else {
                            certificate_scan();
                        }
                    } else if (etIdentity.hasFocus()) {
                        mToke = Utils.decode(scanResult);
                        mToke = mToke.substring(mToke.indexOf("#") + 1, mToke.length());
                        if (mToke.length() > 0) {
                            // The identity field becomes unfocusable after a valid scan, so later
                            // broadcasts can no longer reach this branch and replace the identity.
                            etIdentity.setFocusable(false);
                            etIdentity.setText("身份码已扫描通过");
                            etIdentity.setTextColor(getResources().getColor(R.color.btn_login));
                        } else {
                            etIdentity.setText("请扫描正确的身份码");
                            etIdentity.setTextColor(getResources().getColor(R.color.btn_login));
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }
}
