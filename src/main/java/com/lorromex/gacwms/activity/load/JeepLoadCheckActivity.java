/*
 * Records a loading check: the user picks a transport means (which also supplies the transport
 * company and driver), can switch the driver through DriverPickActivity, reviews the check items,
 * writes a remark and attaches photos. Confirm posts the whole form as the load_check command. The
 * check items come from dictionary rows stored in SQLite, filtered to type load_check and the
 * customer code kept in shared preferences. The pick results return through onActivityResult under
 * request codes 2, 3 and the picker's CHOOSE_REQUEST. After a successful post, refresh reloads the
 * items and clears the remark and photos.
 */
package com.lorromex.gacwms.activity.load;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.key.SelectImageAdapter;
import com.lorromex.gacwms.adapter.load.LoadCheckFirstAdapter;
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.utils.ImageLoaderUtils;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 装车检查
 */
public class JeepLoadCheckActivity extends BaseMvpActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.rv_first_dict)
    RecyclerView rvFirstDict;
    @BindView(R.id.tv_remark_length)
    TextView tvRemarkLength;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private LoadCheckFirstAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Public and static, so it is shared by every instance and visible to other classes; onView
     * and refresh clear and reload it from SQLite each time.
     */
    public static List<LoginBean.DictsBean> dictData = new ArrayList<>();
    private List<LoginBean.DictsBean> selectedData = new ArrayList<>();
    /**
     * Read at confirm time to build the failure list; this class only clears it, so its entries
     * come from other code that reaches this public static list.
     */
    public static List<LoginBean.DictsBean> selectedDicts = new ArrayList<>();
    @BindView(R.id.rl_take_photo)
    RelativeLayout rlTakePhoto;
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.ll_transmeans_name)
    LinearLayout llTransmeansName;
    @BindView(R.id.tv_transmeans_name)
    TextView tvTransmeansName;
    @BindView(R.id.ll_driver_name)
    LinearLayout llDriverName;
    private String driverId = "";
    private String transmeansId = "";
    private String transcorpId = "";
    private String areaId = "";
    /**
     * Holds the media from the most recent picker result only; each new pick replaces it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private SelectImageAdapter imageAdapter;
    @BindView(R.id.tf_spot_check)
    TagFlowLayout tfSpotCheck;
    private List<LoginBean.DictsBean> fatherDicts = new ArrayList<>();
    /**
     * The customer code used to filter the check items and sent as customerCode.
     */
    private String customer = "";
    /**
     * The failed item ids joined with '|'; an empty string means the check passed.
     */
    private String content = "";
    /**
     * The selected pictures as Base64 strings joined with commas; emptied by refresh after a
     * successful submit.
     */
    private String image = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jeep_load_check;
    }

    @Override
    protected void onView() {
        title.setText("装车检查");
        btnConfirm.setText("确认");
        fatherDicts.clear();
        // Reads the value stored under key customers in the preferences file of the same name,
        // defaulting to an empty string.
        customer = new SharedPreferencesHelper(this, "customers").getSharedPreference("customers", "").toString();
        dictData.clear();
        selectedData.clear();
        selectedDicts.clear();
        List<LoginBean.DictsBean> dictsBeans = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);
        dictData.addAll(dictsBeans);
        // Only top-level load_check items of the current customer are listed, and each starts out
        // marked qualified.
        for (LoginBean.DictsBean dict : dictData) {
            if ("load_check".equals(dict.getType()) && customer.equals(dict.getCustomerCode())) {
                dict.setQualified(true);
                fatherDicts.add(dict);
            }
        }
        adapter = new LoadCheckFirstAdapter(this, fatherDicts);
        layoutManager = new LinearLayoutManager(this);
        rvFirstDict.setLayoutManager(layoutManager);
        rvFirstDict.setAdapter(adapter);

        // Four columns, the same span count the picker is opened with.
        gridLayoutManager = new GridLayoutManager(this, 4);
        rvImages.setLayoutManager(gridLayoutManager);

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

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.ll_transmeans_name, R.id.ll_driver_name, R.id.rl_take_photo, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_driver_name:
                // A driver can only be chosen after a transport means has supplied transcorpId,
                // which is passed on under the key DriverPickActivity reads; its answer comes back
                // under request code 2.
                if(transcorpId==null||"".equals(transcorpId)){
                    Toast.makeText(mActivity,"请先选择运输工具",Toast.LENGTH_SHORT).show();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("transcorpId",transcorpId);
                    startActivityForResult(DriverPickActivity.class,bundle,2);
                }
                break;
            case R.id.ll_transmeans_name:
                // Request code 3 is the case in onActivityResult that fills the transport means,
                // company and driver.
                startActivityForResult(TransmeansPickActivity.class, 3);
                break;
            //获取图片
            case R.id.rl_take_photo:
                // Opens the gallery for up to nine images or videos with the camera allowed; the
                // choice returns under CHOOSE_REQUEST.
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
                StringBuffer typeBuffer = new StringBuffer();
                // Collects the ids of load_check_sn items marked unqualified, each followed by
                // '|': ids A and B give A|B|. The loop only runs while dictData holds entries.
                if (dictData != null && dictData.size() > 0) {
                    for (LoginBean.DictsBean dict : selectedDicts) {
                        if ("load_check_sn".equals(dict.getType()) && !dict.isQualified()) {
                            typeBuffer.append(dict.getDid());
                            typeBuffer.append("|");
                        }
                    }
                }
                String typeCode = typeBuffer.toString();
                content = "";
                // Drops the trailing separator, so A|B| becomes A|B; with no failures content
                // stays empty.
                if (typeCode.endsWith("|")) {
                    content = typeCode.substring(0, typeCode.length() - 1);
                }
                loadCheck();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    //每次添加图片前清空
                    selectList.clear();
                    // The list is cleared first, so a new pick replaces the earlier photos instead
                    // of adding to them.
                    selectList.addAll(result);
                    StringBuffer stringBuffer = new StringBuffer();
                    if (selectList.size() > 0) {
                        String imageCode = "";
                        // Each file is decoded to a bitmap and Base64-encoded; imageCode is then
                        // set to the whole buffer, so after the loop it holds every image, as in
                        // a,b, which the next step trims to a,b.
                        for (LocalMedia local : selectList) {
                            imageCode = ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(local.getPath()));
                            stringBuffer.append(imageCode);
                            stringBuffer.append(",");
                            imageCode = stringBuffer.toString();
                        }
                        //判断是否有逗号
                        if (imageCode.endsWith(",")) {
                            image = imageCode.substring(0, imageCode.length() - 1);
                        }
                    }
                    // A fresh adapter is built for the new list rather than notifying the old one.
                    imageAdapter = new SelectImageAdapter(selectList);
                    rvImages.setAdapter(imageAdapter);
                    break;
                // Result from DriverPickActivity: replaces only the driver.
                case 2:
                    if (data != null) {
                        driverId = data.getStringExtra("driverId");
                        tvDriverName.setText(data.getStringExtra("driverName"));
                    }
                    break;
                // Result from the transport means picker: sets the vehicle, its company and its
                // driver together, overwriting any driver picked earlier.
                case 3:
                    if (data != null) {
                        transmeansId = data.getStringExtra("transmeansId");
                        transcorpId = data.getStringExtra("transcorpId");
                        driverId = data.getStringExtra("driverId");
                        tvDriverName.setText(data.getStringExtra("driverName"));
                        tvTransmeansName.setText(data.getStringExtra("transmeansName"));
                    }
                    break;
            }
        }
    }

    private void loadCheck() {
        try {
            // Every value is written into the shared req object before the command is posted.
            req.put("driveId", driverId);
            req.put("transmeansId", transmeansId);
            req.put("transcorpId", transcorpId);
            req.put("areaId", areaId);
            req.put("customerCode", customer);
            //异常状态（00或01）
            req.put("stateFlag", content.length() > 0 ? "01" : "00");
            //异常内容
            req.put("content", content);
            //装车备注
            req.put("remark", etRemark.getText().toString());
            req.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "load_check");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                // Shows the raw response text, then resets the form through refresh.
                Toast.makeText(mActivity, response, Toast.LENGTH_SHORT).show();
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

    private void refresh() {
        // Repeats the dictionary load from onView and also clears the photos and remark. The
        // chosen transport means, company and driver are kept.
        image = "";
        dictData.clear();
        selectedData.clear();
        selectedDicts.clear();
        fatherDicts.clear();
        List<LoginBean.DictsBean> dictsBeans = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);
        dictData.addAll(dictsBeans);
        for (LoginBean.DictsBean dict : dictData) {
            if ("load_check".equals(dict.getType()) && customer.equals(dict.getCustomerCode())) {
                dict.setQualified(true);
                fatherDicts.add(dict);
            }
        }
        adapter = new LoadCheckFirstAdapter(this, fatherDicts);
        layoutManager = new LinearLayoutManager(this);
        rvFirstDict.setLayoutManager(layoutManager);
        rvFirstDict.setAdapter(adapter);
        // Clearing the remark fires the text watcher, which sets the length counter back to 0.
        etRemark.setText("");
        selectList.clear();
        rvImages.setAdapter(new SelectImageAdapter(selectList));
    }

}
