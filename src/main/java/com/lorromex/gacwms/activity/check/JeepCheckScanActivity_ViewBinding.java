/*
 * Looks up views in a JeepCheckScanActivity layout, stores them in that activity's fields, and
 * sends clicks on four of them to its onViewClicked method. The constructor finds each view by id
 * under a source root, casts it to the field's type and assigns it. The four clickable views are
 * also kept here so unbind can detach their listeners. Bind only after the layout is set, and
 * unbind only once.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The Unbinder contract lets the activity release every binding and listener through one unbind
 * call.
 */
public class JeepCheckScanActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, and that is how a second unbind is detected.
   */
  private JeepCheckScanActivity target;

  /**
   * Kept apart from the target's fields so unbind can still clear the listener after those fields
   * are nulled.
   */
  private View ivBackView;
  private View ivScanView;
  private View btnConfirmView;
  private View rlTakePhotoView;

  @UiThread
  public JeepCheckScanActivity_ViewBinding(JeepCheckScanActivity target) {
    // Searches the window's decor view, so every id must appear in the activity's content; calling
    // this before setContentView makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JeepCheckScanActivity_ViewBinding(final JeepCheckScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method, so
    // a missing view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps. All four clickable views share one handler,
    // which must tell them apart by the view passed in as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts in one step; a view of the wrong class throws instead of being assigned.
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
    target.tvBargePlanNumber = Utils.findRequiredViewAsType(source, R.id.tv_barge_plan_number, "field 'tvBargePlanNumber'", TextView.class);
    target.tvBargeType = Utils.findRequiredViewAsType(source, R.id.tv_barge_type, "field 'tvBargeType'", TextView.class);
    target.tvTaskState = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'tvTaskState'", TextView.class);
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
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.tvVincode = Utils.findRequiredViewAsType(source, R.id.tv_vincode, "field 'tvVincode'", TextView.class);
    target.rvFirstDict = Utils.findRequiredViewAsType(source, R.id.rv_first_dict, "field 'rvFirstDict'", RecyclerView.class);
    target.spCheckType = Utils.findRequiredViewAsType(source, R.id.sp_check_type, "field 'spCheckType'", Spinner.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_take_photo, "field 'rlTakePhoto' and method 'onViewClicked'");
    target.rlTakePhoto = Utils.castView(view, R.id.rl_take_photo, "field 'rlTakePhoto'", RelativeLayout.class);
    rlTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, R.id.tv_remark_length, "field 'tvRemarkLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JeepCheckScanActivity target = this.target;
    // The first call nulls target, so a repeated unbind fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references into the view hierarchy.
    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.etVin = null;
    target.ivScan = null;
    target.tvBargePlanNumber = null;
    target.tvBargeType = null;
    target.tvTaskState = null;
    target.tfSpotCheck = null;
    target.btnConfirm = null;
    target.llParent = null;
    target.tvVincode = null;
    target.rvFirstDict = null;
    target.spCheckType = null;
    target.rvImages = null;
    target.rlTakePhoto = null;
    target.etRemark = null;
    target.tvRemarkLength = null;

    // Each anonymous listener captures the activity, so detaching them here removes the views'
    // references back to it.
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
