/*
 * Binds the spot check screen onto SpotCheckActivity: eighteen views, including two RecyclerViews,
 * a TagFlowLayout, a Spinner, and a remark EditText with its length label. Clicks on the back
 * icon, scan icon, confirm button and take-photo area all go to the activity's one onViewClicked
 * method. Construction stops with an exception at the first id that is missing from the layout or
 * bound to another widget type. unbind is valid only once; it clears every field and detaches the
 * four listeners.
 */
package com.lorromex.gacwms.activity.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SpotCheckActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. This is the only guard against a second unbind.
   */
  private SpotCheckActivity target;

  /**
   * Kept only for views with click listeners, so unbind can remove those listeners later.
   */
  private View ivBackView;
  private View ivScanView;
  private View btnConfirmView;
  private View rlTakePhotoView;

  /**
   * Uses the decor view as the root, so the activity's content must be set before this constructor
   * runs.
   */
  @UiThread
  public SpotCheckActivity_ViewBinding(SpotCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each listener captures it. onViewClicked receives the clicked view and
   * must tell back, scan, confirm and take-photo apart by id.
   */
  @UiThread
  public SpotCheckActivity_ViewBinding(final SpotCheckActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVincode = Utils.findRequiredViewAsType(source, R.id.tv_vincode, "field 'tvVincode'", TextView.class);
    // rvSpotCheck and rvImages are separate RecyclerViews. This binding only assigns them and sets
    // no layout manager or adapter on either one.
    target.rvSpotCheck = Utils.findRequiredViewAsType(source, R.id.rv_spot_check, "field 'rvSpotCheck'", RecyclerView.class);
    // TagFlowLayout comes from the com.zhy flowlayout library. The cast fails if the layout puts a
    // different widget under this id.
    target.tfSpotCheck = Utils.findRequiredViewAsType(source, R.id.tf_spot_check, "field 'tfSpotCheck'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBargePlanNumber = Utils.findRequiredViewAsType(source, R.id.tv_barge_plan_number, "field 'tvBargePlanNumber'", TextView.class);
    target.tvBargeType = Utils.findRequiredViewAsType(source, R.id.tv_barge_type, "field 'tvBargeType'", TextView.class);
    target.tvTaskState = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'tvTaskState'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    // The take-photo target is a RelativeLayout container, so a tap anywhere inside it goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_take_photo, "field 'rlTakePhoto' and method 'onViewClicked'");
    target.rlTakePhoto = Utils.castView(view, R.id.rl_take_photo, "field 'rlTakePhoto'", RelativeLayout.class);
    rlTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spCheckType = Utils.findRequiredViewAsType(source, R.id.sp_check_type, "field 'spCheckType'", Spinner.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, R.id.tv_remark_length, "field 'tvRemarkLength'", TextView.class);
    // tvRemarkLength and etRemark are only looked up here. Nothing in this binding ties the
    // remark's length to the label.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes target into a local and nulls the field before clearing, so a repeated call throws
    // instead of failing partway through.
    SpotCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later callback that uses them must
    // allow for null.
    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.etVin = null;
    target.ivScan = null;
    target.tvVincode = null;
    target.rvSpotCheck = null;
    target.tfSpotCheck = null;
    target.btnConfirm = null;
    target.tvBargePlanNumber = null;
    target.tvBargeType = null;
    target.tvTaskState = null;
    target.rvImages = null;
    target.rlTakePhoto = null;
    target.spCheckType = null;
    target.tvRemarkLength = null;
    target.etRemark = null;

    // Removing the listeners stops the views from calling into the released activity and drops the
    // reference they captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    rlTakePhotoView.setOnClickListener(null);
    rlTakePhotoView = null;
  }
}
