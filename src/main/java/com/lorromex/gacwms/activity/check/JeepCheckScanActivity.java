/*
 * Runs a vehicle spot check. The user enters or scans a VIN, picks a check type, chooses check
 * items, adds pictures and a remark, then the whole record is posted with the spot_check command.
 * onView loads dictionary rows for the saved customer code into the static dictData list, which
 * fills both the first-level item list and the check-type spinner. refresh repeats that load after
 * a successful post. A VIN can be typed, come back from a camera scan in onActivityResult, or
 * arrive as a scan-result broadcast that is registered in onResume and unregistered in onPause.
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
import android.widget.LinearLayout;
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
import com.lorromex.gacwms.adapter.check.SpotCheckFirstAdapter;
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

public class JeepCheckScanActivity extends BaseMvpActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jeep_check_scan;
    }

    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_vincode)
    TextView tvVincode;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_barge_plan_number)
    TextView tvBargePlanNumber;
    @BindView(R.id.tv_barge_type)
    TextView tvBargeType;
    @BindView(R.id.tv_task_state)
    TextView tvTaskState;
    @BindView(R.id.tv_remark_length)
    TextView tvRemarkLength;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rl_take_photo)
    RelativeLayout rlTakePhoto;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rv_first_dict)
    RecyclerView rvFirstDict;
    @BindView(R.id.tf_spot_check)
    TagFlowLayout tfSpotCheck;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.sp_check_type)
    Spinner spCheckType;

    /**
     * Static, so it is shared by every instance of this screen. onView and refresh clear it and
     * reload it from the local database, and confirm reads item selections from it.
     */
    public static List<LoginBean.DictsBean> dictData = new ArrayList<>();

    /**
     * Holds the dictData entries whose type is spot_check and whose customer code equals customer.
     * These are the same bean objects as in dictData, not copies.
     */
    private List<LoginBean.DictsBean> fatherDicts = new ArrayList<>();
    private SpotCheckFirstAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SelectImageAdapter imageAdapter;

    /**
     * Customer code read in onView from shared preferences. When nothing is saved it is an empty
     * string, and then only rows with an empty customer code match.
     */
    private String customer = "";
    /**
     * Holds the selected items as did#selectedItem pairs separated by |. It is rebuilt on each
     * confirm and is empty when nothing is selected.
     */
    private String content = "";
    /**
     * Code of the check type currently shown by the spinner, or empty when nothing is selected.
     */
    private String planType = "";
    /**
     * typeNameList and typeList are parallel: position i holds the name and the code of the same
     * dictionary row. That is how onItemSelected turns a spinner position into a code.
     */
    private List<String> typeNameList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    private List<LocalMedia> selectImage = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;


    /**
     * Base64 text of the chosen pictures, each followed by a comma. It is sent as-is in the image
     * field and cleared by refresh.
     */
    private String image = "";

    @Override
    protected void onView() {
        title.setText("点检扫描");
        btnConfirm.setText("确认");

        fatherDicts.clear();
        customer = new SharedPreferencesHelper(this, "customers").getSharedPreference("customers", "").toString();
        dictData.clear();
        List<LoginBean.DictsBean> bodyDicts = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);
        dictData.addAll(bodyDicts);
        for (LoginBean.DictsBean bean : dictData) {
            if ("spot_check".equals(bean.getType()) && customer.equals(bean.getCustomerCode())) {
                fatherDicts.add(bean);
            }
        }
        adapter = new SpotCheckFirstAdapter(this, fatherDicts);
        layoutManager = new LinearLayoutManager(this);
        rvFirstDict.setLayoutManager(layoutManager);
        rvFirstDict.setAdapter(adapter);

        imageAdapter = new SelectImageAdapter(selectImage);
        rvImages.setAdapter(imageAdapter);

        for (LoginBean.DictsBean bean : dictData) {
            if ("sport_check_type".equals(bean.getType()) && customer.equals(bean.getCustomerCode())) {
                typeNameList.add(bean.getName());
                typeList.add(bean.getCode());
            }
        }
        ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, typeNameList);
        spCheckType.setAdapter(arr_adapter);
        // After the adapter is set, the spinner reports its first item as selected, so planType
        // starts as the first type's code whenever the list is not empty.
        spCheckType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                planType = typeList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                planType = "";
            }
        });
        gridLayoutManager = new GridLayoutManager(this, 4);
        rvImages.setLayoutManager(gridLayoutManager);

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark's current character count after every edit.
                tvRemarkLength.setText(String.valueOf(etRemark.length()));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.rl_take_photo, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                // onActivityResult parses request code 1 as a barcode result.
                initCapture(1);
                break;
            case R.id.rl_take_photo:
                // Allows up to 9 pictures or videos, with the camera offered as well. The result
                // comes back under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxSelectNum(9)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                        .compress(true)// 是否压缩
                        .isDragFrame(false)// 是否可拖动裁剪框(固定)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.btn_confirm:
                // Example: items with did 3 and 7 selected as A and B build 3#A|7#B| here, which
                // becomes 3#A|7#B once the trailing bar is cut below. Selections that are null,
                // the text null, or empty are skipped.
                StringBuffer content = new StringBuffer();
                if (dictData != null && dictData.size() > 0) {
                    for (LoginBean.DictsBean bean : dictData) {
                        if ("spot_check_sn".equals(bean.getType())) {
                            if (bean.getSelectedItem() != null && !"null".equals(bean.getSelectedItem()) && !"".equals(bean.getSelectedItem())) {
                                content.append(bean.getDid()).append("#").append(bean.getSelectedItem()).append("|");
                            }
                        }
                    }
                }
                String c = content.toString();
                // A trailing | means at least one pair was appended. Otherwise content is emptied,
                // and spot_check reports that as stateFlag 00.
                if (c.endsWith("|")) {
                    this.content = c.substring(0, c.length() - 1);
                } else {
                    this.content = "";
                }
                // The VIN is the only field checked before posting. content is computed first, so
                // it is current even when the post is skipped.
                if (TextUtils.isEmpty(etVin.getText().toString())) {
                    Toast.makeText(mActivity, "VIN码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    spot_check();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled scan or picker leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (result != null) {
                        String code = result.getContents();
                        // Codes longer than 17 characters keep only their last 17. For example,
                        // the 20-character code ABC12345678901234567 puts 12345678901234567 in the
                        // VIN field, while tvVincode still shows the full code.
                        if (code.length() > 17) {
                            etVin.setText(code.substring(code.length() - 17, code.length()));
                        } else {
                            etVin.setText(code);
                        }
                        tvVincode.setText(code);
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // The new selection replaces the old one. selectImage is the list the image
                    // adapter was built on, so notifyDataSetChanged shows the new pictures.
                    List<LocalMedia> result1 = PictureSelector.obtainMultipleResult(data);
                    selectImage.clear();
                    selectImage.addAll(result1);
                    List<String> tempList = new ArrayList<>();
                    StringBuffer sb = new StringBuffer();
                    tempList.clear();
                    if (selectImage.size() > 0) {
                        for (LocalMedia media : selectImage) {
                            // Each picture is read from its path and Base64-encoded. For two
                            // pictures, image ends up as enc1,enc2, with a trailing comma.
                            sb.append(ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(media.getPath())));
                            sb.append(",");
                            image = sb.toString();
                        }
                    }
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Sends the check as cmd spot_check, with reqData holding the request JSON as text. stateFlag
     * is 01 when any item was selected and 00 otherwise. On success the server's text is shown and
     * refresh resets the form. On failure only the message is shown, and the entered data stays
     * for another try.
     */
    public void spot_check() {
        params.put("cmd", "spot_check");
        try {
            req.put("vincode", etVin.getText().toString());
            req.put("planType", planType);
            req.put("stateFlag", "".equals(content) ? "00" : "01");
            req.put("content", content);
            req.put("remark", etRemark.getText().toString());
            req.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
                @Override
                public void onSuccess(String data) {
                    Toast.makeText(mActivity, data, Toast.LENGTH_SHORT).show();
                    refresh();
                    dismissDialog();
                }

                @Override
                public void onFailure(String data) {
                    Toast.makeText(mActivity, data, Toast.LENGTH_SHORT).show();
                    dismissDialog();
                }

                @Override
                public void onFinish() {
                    dismissDialog();
                }
            });
    }

    /**
     * Clears the form and reloads the dictionaries the same way onView does. New adapters are
     * built over the freshly loaded rows, so the item list and spinner are rebuilt from the
     * database.
     */
    private void refresh() {
        etVin.setText("");
        etRemark.setText("");
        image = "";
        selectImage.clear();
        imageAdapter.notifyDataSetChanged();
        dictData.clear();

        fatherDicts.clear();
        List<LoginBean.DictsBean> bodyDicts = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);
        dictData.addAll(bodyDicts);
        for (LoginBean.DictsBean bean : dictData) {
            if ("spot_check".equals(bean.getType()) && customer.equals(bean.getCustomerCode())) {
                fatherDicts.add(bean);
            }
        }
        adapter = new SpotCheckFirstAdapter(this, fatherDicts);
        layoutManager = new LinearLayoutManager(this);
        rvFirstDict.setLayoutManager(layoutManager);
        rvFirstDict.setAdapter(adapter);

        imageAdapter = new SelectImageAdapter(selectImage);
        rvImages.setAdapter(imageAdapter);

        // onView only appends to these lists, so without clearing them the spinner would list
        // every type twice after one refresh.
        typeNameList.clear();
        typeList.clear();
        for (LoginBean.DictsBean bean : dictData) {
            if ("sport_check_type".equals(bean.getType()) && customer.equals(bean.getCustomerCode())) {
                typeNameList.add(bean.getName());
                typeList.add(bean.getCode());
            }
        }
        ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, typeNameList);
        spCheckType.setAdapter(arr_adapter);
        spCheckType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                planType = typeList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                planType = "";
            }
        });
        gridLayoutManager = new GridLayoutManager(this, 4);
        rvImages.setLayoutManager(gridLayoutManager);
    }

    ScannerInterface scanner;
    IntentFilter intentFilter;
    BroadcastReceiver scanReceiver;
    /**
     * Action the receiver is registered for. onReceive reads the decoded text from the value
     * extra.
     */
    private static final String RES_ACTION = "android.intent.action.SCANRESULT";

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so broadcast scans are
        // received only while this screen is in front.
        iniDataScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting scanReceiver to null keeps iniDataScanner from unregistering the same receiver
        // again on the next resume.
        unregisterReceiver(scanReceiver);
        scanReceiver = null;
    }

    /**
     * Creates and configures the scanner, then registers a fresh receiver for RES_ACTION, first
     * unregistering any receiver still held.
     */
    private void iniDataScanner() {
        scanner = new ScannerInterface(this);
        scanner.setOutputMode(1);
        scanner.enableFailurePlayBeep(true);
        intentFilter = new IntentFilter();
        intentFilter.addAction(RES_ACTION);
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
        }
        scanReceiver = new ScannerResultReceiver();

        registerReceiver(scanReceiver, intentFilter);

    }

    private class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("111","intent.getAction()-->"+intent.getAction());
            String value = intent.getStringExtra("value");
            if (action.equals(RES_ACTION)) {
                // An empty value means decoding failed. A non-empty value replaces the VIN text as
                // it arrives, without the 17-character trim that camera scans get.
                if (value.length() > 0) {
                    etVin.setText(value);
                } else
                    Toast.makeText(getApplicationContext(), "解码失败！",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
