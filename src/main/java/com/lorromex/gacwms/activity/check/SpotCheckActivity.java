/*
 * Runs a vehicle spot-check screen where the operator enters or scans a VIN, marks check items as
 * failed, picks a check type, attaches photos and a remark, then posts a "spot_check" command.
 * Dictionary rows read from SQLite and filtered by the customer code in shared preferences fill
 * both the check-item list (type "spot_check") and the type spinner (type "sport_check_type").
 * Photos from PictureSelector and camera scans come back through onActivityResult, while a
 * hardware scanner delivers VINs by broadcast to a receiver registered in onResume and
 * unregistered in onPause. On confirm, the failed item ids are joined into content, spot_check
 * sends the request, and a successful reply triggers refresh, which reloads every list and clears
 * the form.
 */
package com.lorromex.gacwms.activity.check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.lorromex.gacwms.adapter.check.SpotCheckAdapter;
import com.lorromex.gacwms.adapter.key.SelectImageAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.common.ScannerInterface;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.utils.ImageLoaderUtils;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SpotCheckActivity extends BaseMvpActivity {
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
    @BindView(R.id.tv_vincode)
    TextView tvVincode;
    @BindView(R.id.rv_spot_check)
    RecyclerView rvSpotCheck;
    @BindView(R.id.tf_spot_check)
    TagFlowLayout tfSpotCheck;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_barge_plan_number)
    TextView tvBargePlanNumber;
    @BindView(R.id.tv_barge_type)
    TextView tvBargeType;
    @BindView(R.id.tv_task_state)
    TextView tvTaskState;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.rl_take_photo)
    RelativeLayout rlTakePhoto;
    @BindView(R.id.sp_check_type)
    Spinner spCheckType;
    @BindView(R.id.tv_remark_length)
    TextView tvRemarkLength;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Static, so it outlives a single instance; the same list object is handed to
     * SpotCheckAdapter, and the qualified flag on each bean is read when confirm is pressed.
     */
    public static List<LoginBean.DictsBean> fatherDicts = new ArrayList<>();
    private List<LoginBean.DictsBean> dataList = new ArrayList<>();
    private List<LoginBean.DictsBean> selectedData = new ArrayList<>();
    private SpotCheckAdapter adapter;
    /**
     * Customer code from preferences; only dictionary rows with this customer code are shown.
     */
    private String customer = "";
    /**
     * Comma-joined Base64 strings of the selected pictures, each followed by a comma; stays empty
     * until pictures are chosen.
     */
    private String image ="";
    /**
     * Pipe-joined ids of the failed check items, or empty when every item is qualified.
     */
    private String content="";
    private GridLayoutManager gridLayoutManager;
    private SelectImageAdapter imageAdapter;
    private List<LocalMedia> selectImage = new ArrayList<>();
    private String planType = "";
    /**
     * Parallel to typeList: the same index holds a type's display name here and its code there.
     */
    private List<String> typeNameList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();

    /**
     * Action of the broadcast carrying scanner output; the receiver also compares against it
     * before reading the value.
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
        return R.layout.activity_normal_spot_check;
    }

    @Override
    protected void onView() {
        title.setText("点检扫描");
        btnConfirm.setText("确认");
        // Cleared first because the static list may still hold beans from an earlier instance.
        fatherDicts.clear();
        gridLayoutManager = new GridLayoutManager(this, 4);
        rvImages.setLayoutManager(gridLayoutManager);
        imageAdapter = new SelectImageAdapter(selectImage);
        rvImages.setAdapter(imageAdapter);

        customer = new SharedPreferencesHelper(this, "customers").getSharedPreference("customers", "").toString();
        List<LoginBean.DictsBean> list = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);
        dataList.clear();
        dataList.addAll(list);
        // Every matching bean starts as qualified, so only items the operator changes count as
        // failures; e.g. three matching rows with one changed give content equal to that one row's
        // did.
        for (LoginBean.DictsBean bean : list) {
            if ("spot_check".equals(bean.getType()) && customer.equals(bean.getCustomerCode())) {
                bean.setQualified(true);
                fatherDicts.add(bean);
            }
        }

        layoutManager = new LinearLayoutManager(this);
        adapter = new SpotCheckAdapter(fatherDicts);
        rvSpotCheck.setLayoutManager(layoutManager);
        rvSpotCheck.setAdapter(adapter);


        // Second pass over the same rows, matching the "sport_check_type" type string as written.
        for (LoginBean.DictsBean bean : list) {
            if ("sport_check_type".equals(bean.getType()) && customer.equals(bean.getCustomerCode())) {
                typeNameList.add(bean.getName());
                typeList.add(bean.getCode());
            }
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, typeNameList);
        spCheckType.setAdapter(arrayAdapter);
        spCheckType.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is valid for typeList because both lists were filled in the same
                // loop.
                planType = typeList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                planType = "";
            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the remark's current character count after each edit.
                tvRemarkLength.setText(String.valueOf(etRemark.length()));
            }
        });
    }

    /**
     * Shared by onView and refresh, both of which assign a new manager.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or scan leaves the form unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        List<LocalMedia> pathList = PictureSelector.obtainMultipleResult(data);
                        // Replaces rather than appends, because the picker returns the full
                        // selection.
                        selectImage.clear();
                        selectImage.addAll(pathList);
                        List<String> imageList = new ArrayList<>();
                        StringBuffer sb = new StringBuffer();
                        imageList.clear();
                        if (pathList.size() > 0) {
                            //遍历获取图片集，转为Base64并以逗号拼接
                            for (LocalMedia media : pathList) {
                                imageList.add(ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(media.getPath())));
                                sb.append(ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(media.getPath())));
                                sb.append(",");
                                // Reassigned on each pass, so after the loop it holds all
                                // pictures; e.g. two photos A and B give "A,B,". An empty
                                // selection leaves image at its previous value.
                                image=sb.toString();
                            }
                        }
                        imageAdapter.notifyDataSetChanged();
                        break;
                    // Request code 1 matches the initCapture(1) call made from the scan icon.
                    case 1:
                        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                        if (scanResult != null) {
                            String vincode = scanResult.getContents();
                            // Keeps only the last 17 characters for the VIN field; e.g. a
                            // 20-character result fills it with characters 4 to 20, while
                            // tvVincode shows the full text.
                            if (vincode.length() > 17) {
                                etVin.setText(vincode.substring(vincode.length() - 17, vincode.length()));
                            } else {
                                etVin.setText(vincode);
                            }
                            tvVincode.setText(vincode);
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.rl_take_photo, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                // Starts a camera scan whose result arrives in onActivityResult under request code
                // 1.
                initCapture(1);
                break;
            case R.id.rl_take_photo:
                // Up to nine items with a camera shortcut; the result returns under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(SpotCheckActivity.this)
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
                StringBuffer sb = new StringBuffer();
                // Collects the did of each bean left unqualified, each followed by "|".
                for (LoginBean.DictsBean bean : fatherDicts) {
                    if (!bean.isQualified()) {
                        sb.append(bean.getDid());
                        sb.append("|");
                    }
                }
                String dids = sb.toString();
                // Drops the trailing separator; e.g. "12|15|" becomes "12|15", and no failures
                // gives "".
                if (dids.endsWith("|")) {
                    content = dids.substring(0, dids.length() - 1);
                } else {
                    content = "";
                }
                // content is computed before this check, but the request is sent only when a VIN
                // is present.
                if (TextUtils.isEmpty(etVin.getText().toString())){
                    Toast.makeText(mActivity,"VIN码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    spot_check();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills the req and params objects inherited from the base class, then posts them.
     */
    public void spot_check() {
        try {
            req.put("vincode", etVin.getText().toString());
            req.put("planType", planType);
            // "00" marks a vehicle with no failed items, "01" one with at least one failed item.
            req.put("stateFlag", "".equals(content) ? "00" : "01");
            req.put("content", content);
            req.put("image", image);
            req.put("remark", etRemark.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "spot_check");
        // The server command goes in cmd, and the JSON built above is sent as text in reqData.
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String json) {
                Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
                // Resets the form for the next vehicle before the progress dialog is closed.
                refresh();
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

    /**
     * 刷新界面
     */
    private void refresh() {
        // Clears the VIN, remark, type code and picture data so the next submission starts empty.
        etVin.setText("");
        etRemark.setText("");
        planType = "";
        image = "";
        List<LoginBean.DictsBean> list = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);
        dataList.clear();
        dataList.addAll(list);
        // Rebuilt from freshly read rows with qualified set to true, so marks from the last
        // vehicle are not carried over.
        fatherDicts.clear();
        for (LoginBean.DictsBean bean : list) {
            if ("spot_check".equals(bean.getType()) && customer.equals(bean.getCustomerCode())) {
                bean.setQualified(true);
                fatherDicts.add(bean);
            }
        }

        layoutManager = new LinearLayoutManager(this);
        adapter = new SpotCheckAdapter(fatherDicts);
        rvSpotCheck.setLayoutManager(layoutManager);
        rvSpotCheck.setAdapter(adapter);

        // Cleared before the rebuild so the spinner does not list each type twice.
        typeNameList.clear();
        typeList.clear();
        for (LoginBean.DictsBean bean : list) {
            if ("sport_check_type".equals(bean.getType()) && customer.equals(bean.getCustomerCode())) {
                typeNameList.add(bean.getName());
                typeList.add(bean.getCode());
            }
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, typeNameList);
        spCheckType.setAdapter(arrayAdapter);
        spCheckType.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                planType = typeList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                planType = "";
            }
        });
        // Empties the picture grid; image was already reset above.
        selectImage.clear();
        imageAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the scanner receiver on each resume, paired with the unregister in onPause.
        initiDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(scanReceiver);
        // Set to null so initiDataScanner does not try to unregister it a second time.
        scanReceiver = null;
    }

    private void initiDataScanner() {
        scanner = new ScannerInterface(this);
        scanner.setOutputMode(1);
        scanner.enableFailurePlayBeep(true);

        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        // Removes any receiver still registered, so only one receiver is active at a time.
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
        scanReceiver = new ScannerResultReceiver();
        registerReceiver(scanReceiver,intentFilter);
    }

    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("111", "intent.getAction()-->" + intent.getAction());

            String value = intent.getStringExtra("value");
            // An empty value extra means the scanner could not decode, which shows a toast instead
            // of filling the VIN field.
            if (intent.getAction().equals(RES_ACTION)) {
                if (value.length() > 0) {
                    etVin.setText(value);
                } else {
                    Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
