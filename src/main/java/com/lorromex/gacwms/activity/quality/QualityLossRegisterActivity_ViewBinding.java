/*
 * Binds QualityLossRegisterActivity's annotated fields to views in its layout and forwards clicks
 * on four of them to the activity's onViewClicked(View) through debouncing listeners: back, scan,
 * take-photo area and confirm. The other fields, such as the VIN and remark inputs and the image
 * list, are bound without listeners. unbind nulls every bound field, then removes the four
 * listeners through the views kept in this class. A second call to unbind throws.
 */
package com.lorromex.gacwms.activity.quality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

public class QualityLossRegisterActivity_ViewBinding implements Unbinder {
  private QualityLossRegisterActivity target;

  /**
   * References to the four clickable views, kept so unbind can still reach them after the
   * activity's fields are nulled.
   */
  private View ivBackView;
  private View ivScanView;
  private View rlTakePhotoView;
  private View btnConfirmView;

  @UiThread
  public QualityLossRegisterActivity_ViewBinding(QualityLossRegisterActivity target) {
    // Convenience form rooted at the decor view; it must be called after the activity has set its
    // content, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityLossRegisterActivity_ViewBinding(final QualityLossRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id raises an error whose text includes this description, and
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a second click that arrives before the first has been processed, so a
    // double tap reaches onViewClicked once.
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
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_take_photo, "field 'rlTakePhoto' and method 'onViewClicked'");
    target.rlTakePhoto = Utils.castView(view, R.id.rl_take_photo, "field 'rlTakePhoto'", RelativeLayout.class);
    rlTakePhotoView = view;
    // The photo area shares the handler with the other clickable views, and onViewClicked receives
    // the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityLossRegisterActivity target = this.target;
    // The first unbind clears target, so a repeated call throws instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.etVin = null;
    target.ivScan = null;
    target.etRemark = null;
    target.rlTakePhoto = null;
    target.rvImages = null;
    target.btnConfirm = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    rlTakePhotoView.setOnClickListener(null);
    rlTakePhotoView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
