/*
 * Runs a load-check form: the user picks a transport means, then a driver (which needs the
 * transcorpId returned with the transport), and a warehouse area, ticks check items, types a
 * remark and attaches pictures, then submits all of it as one load_check command. Check items are
 * the locally stored dictionary rows of type load_check whose customer code equals the code saved
 * in shared preferences. Picker screens report back through onActivityResult under request codes
 * 2, 3 and 4, and the picture selector under CHOOSE_REQUEST. The chosen ids and the Base64 image
 * string sit in fields that load_check reads and refresh resets after a successful submit.
 */
package com.lorromex.gacwms.activity.load;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.lorromex.gacwms.api.ApiCallback;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.utils.ImageLoaderUtils;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class LoadCheckActivity extends BaseMvpActivity {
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
    @BindView(R.id.ll_driver_name)
    LinearLayout llDriverName;
    @BindView(R.id.tv_transmeans_name)
    TextView tvTransmeansName;
    @BindView(R.id.ll_transmeans_name)
    LinearLayout llTransmeansName;
    @BindView(R.id.tv_warehouse_name)
    TextView tvWarehouseName;
    @BindView(R.id.ll_warehouse_name)
    LinearLayout llWarehouseName;
    @BindView(R.id.tf_load_check)
    TagFlowLayout tfLoadCheck;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.rl_take_photo)
    RelativeLayout rlTakePhoto;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark_length)
    TextView tvRemarkLength;
    private GridLayoutManager gridLayoutManager;

    private SelectImageAdapter imageAdapter;
    /**
     * Check items for the current customer, in the order the tag layout shows them; selected tag
     * positions index straight into this list.
     */
    private List<LoginBean.DictsBean> fatherDicts = new ArrayList<>();//父级字典表
    /**
     * Rebuilt from scratch on every selection change, and read by load_check to build content and
     * stateFlag.
     */
    private List<LoginBean.DictsBean> selectedData = new ArrayList<>();//父级字典表选中
    private List<LoginBean.DictsBean> dataList = new ArrayList<>();
    /**
     * Customer code from shared preferences; it stays empty when nothing is stored, and then only
     * dictionary rows with an empty customer code pass the filter.
     */
    private String customer = "";

    /**
     * Base64 text of each chosen picture, joined with commas; empty until pictures are chosen and
     * again after refresh.
     */
    private String image = "";
    private String content = "";
    private String planType = "";
    /**
     * Ids filled in from the picker screens; an empty string means nothing has been picked.
     * getStringExtra may leave them null when the extra is missing.
     */
    private String driverId = "";
    private String transmeansId = "";
    private String transcorpId = "";
    private String areaId = "";
    private List<LocalMedia> selectList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_check;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter; requests go through the inherited post call.
        return null;
    }

    @Override
    protected void onView() {
        title.setText("装车检查");
        btnConfirm.setText("确认");

        fatherDicts.clear();
        // Four thumbnails per row, matching the selector's span count of 4.
        gridLayoutManager = new GridLayoutManager(this, 4);
        rvImages.setLayoutManager(gridLayoutManager);

        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(LoadCheckActivity.this, "customers");
        customer = sharedPreferencesHelper.getSharedPreference("customers", "").toString();

        List<LoginBean.DictsBean> beanList = SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class);
        dataList.clear();
        dataList.addAll(beanList);
        for (LoginBean.DictsBean bean : beanList) {
            // The type test is written constant-first so rows with a null type are skipped without
            // a NullPointerException; customer is never null here, so the second test is also
            // null-safe.
            if ("load_check".equals(bean.getType()) && customer.equals(bean.getCustomerCode())) {
                fatherDicts.add(bean);
            }
        }

        // One tag view is inflated from tv_tag per check item, showing the item's name.
        tfLoadCheck.setAdapter(new TagAdapter<LoginBean.DictsBean>(fatherDicts) {
            @Override
            public View getView(FlowLayout parent, int position, LoginBean.DictsBean fatherBean) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_tag,
                        tfLoadCheck, false);
                tv.setText(fatherBean.getName());
                return tv;
            }
        });
        tfLoadCheck.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The listener receives the whole set of selected positions each time, so the list
                // is cleared and rebuilt rather than updated one item at a time.
                selectedData.clear();
                for (int index : selectPosSet) {
                    selectedData.add(fatherDicts.get(index));
                }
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
                // Shows the current character count of the remark; it also resets to 0 when
                // refresh clears the text.
                tvRemarkLength.setText(String.valueOf(etRemark.length()));
            }
        });

        // The adapter shares selectList, so refilling or clearing that list followed by
        // notifyDataSetChanged redraws the thumbnail grid.
        imageAdapter = new SelectImageAdapter(selectList);
        rvImages.setAdapter(imageAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return other result codes and are ignored, which keeps the previous
        // choices.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // The selector returns the full selection, so the old list is replaced rather
                    // than appended to.
                    selectList.clear();
                    selectList.addAll(localMedia);
                    List<String> bitmapList = new ArrayList<>();
                    StringBuilder builder = new StringBuilder();
                    bitmapList.clear();
                    if (selectList.size() > 0) {
                        for (LocalMedia lm : selectList) {
                            bitmapList.add(ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(lm.getPath())));
                            builder.append(ImageLoaderUtils.Bitmap2StrByBase64(ImageLoaderUtils.getBitmapFromPath(lm.getPath())));
                            builder.append(",");
                            // image is rewritten on each pass and so ends with a comma; for two
                            // pictures A and B it becomes "A,B," and is trimmed below to "A,B".
                            image = builder.toString();
                        }
                        if (image.endsWith(",")) { // 当存在逗号结尾时,那么去除结尾出的逗号
                            image = image.substring(0, image.length() - 1);
                        }
                    }
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    if (data != null) {
                        driverId = data.getStringExtra("driverId");
                        tvDriverName.setText(data.getStringExtra("driverName"));
                    }
                    break;
                // Transport results bring both transmeansId and transcorpId, and transcorpId then
                // unlocks the driver picker.
                case 3:
                    if (data != null) {
                        transmeansId = data.getStringExtra("transmeansId");
                        transcorpId = data.getStringExtra("transcorpId");
                        tvTransmeansName.setText(data.getStringExtra("transmeansName"));
                    }
                    break;
                case 4:
                    if (data != null) {
                        areaId = data.getStringExtra("areaId");
                        tvWarehouseName.setText(data.getStringExtra("areaName"));
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_driver_name, R.id.ll_transmeans_name,R.id.ll_warehouse_name, R.id.rl_take_photo, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_driver_name:
                // The driver picker needs transcorpId in its bundle, so it opens only after a
                // transport has been chosen; null or empty shows a toast instead.
                if(transcorpId==null||"".equals(transcorpId)){
                    Toast.makeText(mActivity,"请先选择运输工具",Toast.LENGTH_SHORT).show();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("transcorpId",transcorpId);
                    // Request code 2 matches the driver case in onActivityResult.
                    startActivityForResult(DriverPickActivity.class,bundle,2);
                }
                break;
            case R.id.ll_transmeans_name:
                startActivityForResult(TransmeansPickActivity.class, 3);
                break;
            case R.id.ll_warehouse_name:
                startActivityForResult(WarehousePickActivity.class, 4);
                break;
            case R.id.rl_take_photo:
                //打开相册
                PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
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
                load_check();
                break;
        }
    }


    /**
     * Collects the form into req, wraps it as reqData with cmd load_check in params, and posts it;
     * on success the form is cleared through refresh.
     */
    public void load_check() {
        StringBuilder builder = new StringBuilder();
        for (LoginBean.DictsBean bean : selectedData) {
            builder.append(bean.getDid()).append("|");
        }
        // Joins the selected items' dids with "|" and drops the trailing bar, for example dids 3
        // and 7 give "3|7|" and then "3|7"; with no selection content is "".
        content = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
        try {
            req.put("driveId", driverId);
            req.put("transmeansId", transmeansId);
            req.put("transcorpId", transcorpId);
            req.put("areaId", areaId);
            req.put("customerCode", customer);
            // Any ticked check item marks the load as needing rectification; none marks it as
            // normal.
            req.put("stateFlag", selectedData.size() > 0 ? "01" : "00");//  01 整改 00 正常
            req.put("content", content);//  异常（整改）内容
            req.put("remark", etRemark.getText().toString());
            req.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("cmd", "load_check");
        params.put("reqData", req.toString());
        post(new ApiCallback(this) {
            @Override
            public void onSuccess(String res) {
                // The server's message is shown, and the form is reset only on success, so a
                // failed submit keeps the user's input for a retry.
                Toast.makeText(mActivity, res, Toast.LENGTH_SHORT).show();
                refresh();

                dismissDialog();
            }

            @Override
            public void onFailure(String res) {
                Toast.makeText(mActivity, res, Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });


    }

    /**
     * Returns the form to its empty state while keeping the loaded check items, so the next check
     * can start at once.
     */
    private void refresh() {
        driverId = "";
        transmeansId = "";
        transcorpId = "";
        areaId = "";
        image = "";
        selectedData.clear();
        etRemark.setText("");
        tvDriverName.setText("");
        tvTransmeansName.setText("");
        tvWarehouseName.setText("");
        // Setting a fresh adapter redraws the tags with none ticked, matching the cleared
        // selectedData.
        tfLoadCheck.setAdapter(new TagAdapter<LoginBean.DictsBean>(fatherDicts) {
            @Override
            public View getView(FlowLayout parent, int position, LoginBean.DictsBean fatherBean) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_tag,
                        tfLoadCheck, false);
                tv.setText(fatherBean.getName());
                return tv;
            }
        });

        // Emptying the shared list and notifying the adapter clears the thumbnail grid.
        selectList.clear();
        imageAdapter.notifyDataSetChanged();
    }


}
