/*
 * Registers quality damage for one vehicle. The user enters or scans a VIN, picks up to nine
 * photos or camera shots, adds a remark and submits. Picked images are Base64-encoded into one
 * comma-joined string kept in image, while selectImage feeds the four-column thumbnail grid
 * through imageAdapter. A VIN can come from the camera scan result in onActivityResult or from the
 * hardware scanner broadcast, which is listened for only between onResume and onPause. Submission
 * goes through the inherited req, params and post, and a successful submit resets every input so
 * the next vehicle starts blank.
 */
package com.lorromex.gacwms.activity.quality;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class QualityLossRegisterActivity extends BaseMvpActivity{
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
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rl_take_photo)
    RelativeLayout rlTakePhoto;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Comma-joined Base64 text of the chosen images, sent as the image field. It stays empty when
     * no picture was chosen and is rebuilt from scratch on each new pick.
     */
    private String image = "";
    private GridLayoutManager gridLayoutManager;
    private SelectImageAdapter imageAdapter;
    /**
     * Backs the thumbnail grid. The adapter holds this same list, so it is cleared and refilled in
     * place rather than replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<LocalMedia> selectImage = new ArrayList<>();

    /**
     * Broadcast action on which the hardware scanner delivers its decoded text, read from the
     * "value" extra.
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    IntentFilter intentFilter;
    BroadcastReceiver scanReceiver;
    ScannerInterface scanner;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qualist_loss_register;
    }

    @Override
    protected void onView() {
        title.setText("质损登记");
        btnConfirm.setText("确认");
        gridLayoutManager = new GridLayoutManager(this, 4);
        rvImages.setLayoutManager(gridLayoutManager);
        imageAdapter = new SelectImageAdapter(selectImage);
        rvImages.setAdapter(imageAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick or scan leaves the current
        // images and VIN as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> pathList = PictureSelector.obtainMultipleResult(data);
                    // A new pick replaces the earlier selection rather than adding to it, so both
                    // the grid list and the encoded string reflect only this batch.
                    selectImage.clear();
                    selectImage.addAll(pathList);
                    //遍历获取图片集，转为Base64并以逗号拼接
                    StringBuffer sb = new StringBuffer();
                    // Each image is loaded from its file path and encoded, and a comma follows
                    // every entry, so two images give "A,B," with a trailing comma.
                    for (LocalMedia media : pathList) {
                        sb.append(ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(media.getPath())));
                        sb.append(",");
                    }
                    image = sb.toString();
                    imageAdapter.notifyDataSetChanged();
                    break;
                // Request code 1 is the one passed to initCapture when the scan icon is tapped.
                case 1:
                    IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (scanResult != null) {
                        String vincode = scanResult.getContents();
                        // Longer codes keep only their last 17 characters, so a 20-character
                        // result gives substring(3, 20).
                        if (vincode.length() > 17) {
                            etVin.setText(vincode.substring(vincode.length() - 17, vincode.length()));
                        } else {
                            etVin.setText(vincode);
                        }
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.rl_take_photo, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                initCapture(1);
                break;
            case R.id.rl_take_photo:
                PictureSelector.create(QualityLossRegisterActivity.this)
                        .openGallery(PictureMimeType.ofAll())//全部
                        .maxSelectNum(9)// 最大图片选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .sizeMultiplier(0.5f)// 加载图片大小 0~1之间
                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                        .compress(true)// 是否压缩true or false
                        .isDragFrame(false)// 是否可拖动裁剪框(固定)
                        .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
                break;
            case R.id.btn_confirm:
                // The VIN is the only required field; the remark and images may be empty.
                if (TextUtils.isEmpty(etVin.getText().toString())) {
                    Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    quality_loss();
                }
                break;
        }
    }

    public void quality_loss() {
        try {
            // req is shared from the base class, so on each submit these keys overwrite any
            // earlier values.
            req.put("vincode", etVin.getText().toString());
            req.put("remark", etRemark.getText().toString());
            req.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "quality_loss");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String json) {
                Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
                //刷新界面
                etVin.setText("");
                etRemark.setText("");
                image = "";
                selectImage.clear();
                imageAdapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh ScannerInterface and receiver are created on every resume. Together with
        // unregistration in onPause, this keeps only one receiver active while the screen is in
        // front.
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check and reset stop a later onPause from unregistering the same receiver a
        // second time, which Android rejects with an exception.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }

    private void initiDataScanner() {
        scanner = new ScannerInterface(this);
        scanner.setOutputMode(1);
        scanner.enableFailurePlayBeep(true);
        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        scanReceiver = new ScannerResultReceiver();
        registerReceiver(scanReceiver, intentFilter);
    }

    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("111", "intent.getAction()-->" + intent.getAction());
            String value = intent.getStringExtra("value");
            if (intent.getAction().equals(RES_ACTION)) {
                // Unlike the camera path, broadcast text is written as it is, without trimming to
                // 17 characters, and nothing is submitted.
                if (value.length() > 0) {
                    etVin.setText(value);
                } else {
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
