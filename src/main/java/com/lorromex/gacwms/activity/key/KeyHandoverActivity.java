/*
 * Runs the key deposit or key retrieval screen, chosen by the "ot" intent extra. The user supplies
 * an identity code and a VIN through a camera scan, a hardware scanner broadcast or typing, and
 * can attach photos that are turned into one Base64 string. When the VIN is non-empty and mToke is
 * set, keyScan posts a "key_scan" request built from etVin, mToke, ot and image. Success replies
 * go to the top of the message list, and refresh then clears the VIN and photos for the next
 * vehicle. The hardware-scanner receiver is registered in onResume and unregistered in onPause.
 */
package com.lorromex.gacwms.activity.key;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lorromex.gacwms.adapter.key.KeyMessageAdapter;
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

public class KeyHandoverActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_key_in)
    TextView btnKeyIn;
    @BindView(R.id.btn_key_out)
    TextView btnKeyOut;
    @BindView(R.id.et_identity)
    EditText etIdentity;
    @BindView(R.id.iv_identity_scan)
    ImageView ivIdentityScan;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.rl_take_photo)
    RelativeLayout rlTakePhoto;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.rv_toasts)
    RecyclerView rvToasts;
    /**
     * True while the key-in button is active; the two toggle buttons change it only when the state
     * actually differs.
     */
    private boolean leftFlag = true;
    /**
     * Read from the launching intent and sent unchanged as "ot"; "00" picks the deposit title, and
     * any other value, including a missing extra, picks the retrieval title.
     */
    private String ot = "";
    private static final int REQUEST_IMAGE = 1;
    /**
     * Photos as comma-terminated Base64 text; refresh empties it after each request.
     */
    private String image = "";
    /**
     * Token taken from the identity scan; an empty value blocks submission on the confirm button,
     * the VIN scan result and the hardware scanner alike.
     */
    private String mToke = "";//用户身份码
    /**
     * Backs SelectImageAdapter, so it is cleared and refilled in place rather than replaced,
     * keeping the adapter's reference valid.
     */
    private List<LocalMedia> selectImage = new ArrayList<>();
    private SelectImageAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private KeyMessageAdapter messageAdapter;
    /**
     * Server replies shown in rvToasts, with success replies inserted at the head.
     */
    private List<String> messages = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_key_handover;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        ot = getIntent().getStringExtra("ot");
        if ("00".equals(ot)) {
            title.setText("存钥匙");
        } else {
            title.setText("取钥匙");
        }
        btnConfirm.setText("确认");
        // Starts in the key-in state to match the initial leftFlag of true.
        btnKeyIn.setActivated(true);
        btnKeyOut.setActivated(false);
        // Four columns, the same span count the photo picker is opened with.
        gridLayoutManager = new GridLayoutManager(this, 4);
        rvImages.setLayoutManager(gridLayoutManager);
        adapter = new SelectImageAdapter(selectImage);
        rvImages.setAdapter(adapter);
        messageAdapter = new KeyMessageAdapter(messages);
        linearLayoutManager = new LinearLayoutManager(this);
        rvToasts.setLayoutManager(linearLayoutManager);
        rvToasts.setAdapter(messageAdapter);

    }


    @OnClick({R.id.iv_back, R.id.btn_key_in, R.id.btn_key_out, R.id.iv_identity_scan, R.id.iv_scan, R.id.rl_take_photo, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_take_photo:
                // Multiple selection of up to 9 items with the camera allowed; the result comes
                // back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(KeyHandoverActivity.this)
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
            case R.id.btn_key_in:
                if (!leftFlag) {
                    btnKeyIn.setActivated(true);
                    btnKeyOut.setActivated(false);
                    leftFlag = true;
                }
                break;
            case R.id.btn_key_out:
                if (leftFlag) {
                    btnKeyIn.setActivated(false);
                    btnKeyOut.setActivated(true);
                    leftFlag = false;
                }
                break;
            case R.id.iv_identity_scan:
                // 0 and 1 are the request codes onActivityResult handles as the identity and VIN
                // scan results.
                initCapture(0);
                break;
            case R.id.iv_scan:
                initCapture(1);
                break;
            case R.id.btn_confirm:
                // VIN is checked before the token; the same two checks guard the VIN scan result
                // and the broadcast receiver before they call keyScan.
                if (TextUtils.isEmpty(etVin.getText().toString())) {
                    Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
                } else if (mToke.length() == 0) {
                    Toast.makeText(mActivity, "请扫描身份码", Toast.LENGTH_SHORT).show();
                } else {
                    keyScan();
                }


                break;
        }
    }

    private void keyScan() {
        // params and req are inherited; params is cleared, while req keeps its object and its four
        // keys are overwritten on every call, so earlier values never linger.
        params.clear();
        params.put("cmd", "key_scan");
        try {
            req.put("vincode", etVin.getText().toString());
            req.put("userName", mToke);
            req.put("ot", ot);
            req.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON object travels as one string under "reqData" next to the "cmd" entry.
        params.put("reqData", req.toString());
        post(new ApiCallback(KeyHandoverActivity.this) {

            @Override
            public void onSuccess(String s) {
                // A null reply, the literal text "null" or an empty reply counts as no usable
                // answer, and the inputs are kept.
                if (s != null && !"null".equals(s) && !"".equals(s)) {
                    Toast.makeText(mActivity, s, Toast.LENGTH_SHORT).show();
                    // Index 0 keeps the newest reply at the top of the list.
                    messages.add(0, s);
                    refresh();
                    dismissDialog();
                } else {
                    Toast.makeText(mActivity, "boom", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String s) {
                // Failure text is appended at the end of the list instead of the head.
                messages.add( s);
                Toast.makeText(mActivity, s, Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                // The message list is redrawn here after either outcome, and refresh clears the
                // VIN and photos.
                messageAdapter.notifyDataSetChanged();
                refresh();
                dismissDialog();
            }
        });
    }

    /**
     * Clearing the VIN and moving focus back to it means the next hardware scan is routed to the
     * VIN branch of the receiver.
     */
    private void refresh() {
        etVin.setText("");
        selectImage.clear();
        image = "";
        etVin.requestFocus();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed activities are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (result != null) {
                        String s = Utils.decode(result.getContents());
                        // Keeps the text after the first '#': "A#u01" gives "u01"; without '#'
                        // indexOf returns -1 so the whole string is kept; a trailing '#' gives an
                        // empty token and the error text.
                        mToke = s.substring(s.indexOf("#") + 1, s.length());
                        if (mToke.length() > 0) {
                            etIdentity.setText("身份码已扫描通过");
                            etIdentity.setTextColor(getResources().getColor(R.color.btn_login));
                            etVin.requestFocus();
                        } else {
                            etIdentity.setText("请扫描正确的身份码");
                            etIdentity.setTextColor(getResources().getColor(R.color.btn_login));
                        }
                    }
                    break;
                case 1:
                    IntentResult re = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (re != null) {
                        String s = re.getContents();
                        // Keeps only the last 17 characters: a 20-character scan drops its first
                        // 3, while a scan of 17 or fewer characters is used as is.
                        if (s.length() > 17) {
                            etVin.setText(s.substring(s.length() - 17, s.length()));
                        } else {
                            etVin.setText(s);
                        }
                        // A camera VIN scan submits at once when a token is already present.
                        if (TextUtils.isEmpty(etVin.getText().toString())) {
                            Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
                        } else if (mToke.length() == 0) {
                            Toast.makeText(mActivity, "请扫描身份码", Toast.LENGTH_SHORT).show();
                        } else {
                            keyScan();
                        }
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // A new selection replaces the earlier one instead of adding to it.
                    selectImage.clear();
                    selectImage.addAll(list);
                    // 每张图片转为Base64，以逗号结尾拼接
                    List<String> images = new ArrayList<String>();
                    StringBuffer imageBuffer = new StringBuffer();
                    images.clear();
                    if (list.size() > 0) {
                        for (LocalMedia photo : list) {
                            images.add(ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(photo.getPath())));
                            // Each photo adds its Base64 text and a comma, so two photos give
                            // "B1,B2," with the trailing comma kept.
                            imageBuffer.append(ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(photo.getPath())));
                            imageBuffer.append(",");
                            // Reassigned on every pass, so after the loop it holds all selected
                            // photos.
                            image = imageBuffer.toString();
                        }

                    }
                    adapter.notifyDataSetChanged();
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver exists only while the screen is in the foreground, so scans made elsewhere
        // are not handled here.
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulled so the next initiDataScanner call does not unregister it a second time.
        unregisterReceiver(scanReceiver);
        scanReceiver = null;
    }

    ScannerInterface scanner;
    IntentFilter intentFilter;
    BroadcastReceiver scanReceiver;
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";

    private void initiDataScanner() {
        // A new scanner interface and filter are built on every resume.
        scanner = new ScannerInterface(this);
        scanner.setOutputMode(1);
        scanner.enableFailurePlayBeep(true);
        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        // 避免每次onResume重复注册导致一次扫描被处理多次
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
        scanReceiver = new ScannerResultReceiver();
        registerReceiver(scanReceiver, intentFilter);
    }

    /**
     * Routes a hardware scan by focus: the VIN field takes it as a VIN and may submit, the
     * identity field takes it as the identity code, and with neither focused the scan is dropped.
     */
    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("111", "intent.getAction()-->" + intent.getAction());
            String str = intent.getStringExtra("value");
            // Only the scan-result action is handled, although the action is logged first for
            // every intent.
            if (intent.getAction().equals(RES_ACTION)) {
                // An empty scan value shows the decode-failed message and changes no field.
                if (str.length() > 0) {
                    if (etVin.hasFocus()) {
                        etVin.setText(str);
                        if (TextUtils.isEmpty(etVin.getText().toString())) {
                            Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
                        } else if (mToke.length() == 0) {
                            Toast.makeText(mActivity, "请扫描身份码", Toast.LENGTH_SHORT).show();
                        } else {
                            keyScan();
                        }
                    } else if (etIdentity.hasFocus()) {
                        // Same '#' split as the camera identity path, applied to the broadcast
                        // value.
                        String s = Utils.decode(str);
                        mToke = s.substring(s.indexOf("#") + 1, s.length());
                        if (mToke.length() > 0) {
                            // After a good identity scan the field is made non-focusable, so later
                            // broadcasts can no longer reach this branch and the token stays
                            // fixed.
                            etIdentity.setFocusable(false);
                            etIdentity.setText("身份码已扫描通过");
                            etIdentity.setTextColor(getResources().getColor(R.color.btn_login));
                        } else {
                            // On a bad code the field stays focusable, so the user can scan again
                            // straight away.
                            etIdentity.setText("请扫描正确的身份码");
                            etIdentity.setTextColor(getResources().getColor(R.color.btn_login));
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "解码失败！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
