/*
 * Binds the views of a barge-scan screen to fields of an ABargeScanActivity and routes their
 * clicks back to it, using ButterKnife's helpers. The constructor looks up each view by resource
 * id under a root view, casts it to the field's type and assigns it, then attaches debouncing
 * click listeners to four of the views. The binder keeps its own references to those four views so
 * that unbind can detach their listeners later. unbind must run at most once, after construction,
 * and clears both the activity's fields and the binder's own references.
 */
package com.lorromex.gacwms.activity.barge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

public class ABargeScanActivity_ViewBinding implements Unbinder {
  private ABargeScanActivity target;

  /**
   * Kept only so unbind can remove the listener, since the activity's field is nulled first.
   */
  private View ivBackView;

  private View ivScanView;

  private View btnConfirmView;

  private View llCardDetailView;

  @UiThread
  public ABargeScanActivity_ViewBinding(ABargeScanActivity target) {
    // With no explicit root, lookups run over the whole window's decor view, so every bound id
    // must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ABargeScanActivity_ViewBinding(final ABargeScanActivity target, View source) {
    this.target = target;

    View view;
    // The descriptive string is used in the error raised when the id is missing, so a layout
    // lacking any bound view fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops taps that arrive too close to an earlier one, which guards
    // against, for example, a double tap on the back icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBargePlanNumber = Utils.findRequiredViewAsType(source, R.id.tv_barge_plan_number, "field 'tvBargePlanNumber'", TextView.class);
    target.tvVincode = Utils.findRequiredViewAsType(source, R.id.tv_vincode, "field 'tvVincode'", TextView.class);
    target.tvBargeType = Utils.findRequiredViewAsType(source, R.id.tv_barge_type, "field 'tvBargeType'", TextView.class);
    target.tvTaskState = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'tvTaskState'", TextView.class);
    target.tvBarger = Utils.findRequiredViewAsType(source, R.id.tv_barger, "field 'tvBarger'", TextView.class);
    target.tvBeginDate = Utils.findRequiredViewAsType(source, R.id.tv_begin_date, "field 'tvBeginDate'", TextView.class);
    target.tvDestBin = Utils.findRequiredViewAsType(source, R.id.tv_dest_bin, "field 'tvDestBin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_detail, "field 'llCardDetail' and method 'onViewClicked'");
    target.llCardDetail = Utils.castView(view, R.id.ll_card_detail, "field 'llCardDetail'", LinearLayout.class);
    llCardDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This view calls the no-argument onViewClicked overload, unlike the other three, which
        // pass the clicked view.
        target.onViewClicked();
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ABargeScanActivity target = this.target;
    // A second call to unbind finds target already null and throws instead of touching views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are, so the binder no longer refers to the activity
    // even if a later step throws.
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.etVin = null;
    target.ivScan = null;
    target.tvBargePlanNumber = null;
    target.tvVincode = null;
    target.tvBargeType = null;
    target.tvTaskState = null;
    target.tvBarger = null;
    target.tvBeginDate = null;
    target.tvDestBin = null;
    target.btnConfirm = null;
    target.llCardDetail = null;
    target.llBtns = null;

    // Removing listeners matters because each anonymous listener captures the activity as target,
    // and a view that stays alive would otherwise keep that activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llCardDetailView.setOnClickListener(null);
    llCardDetailView = null;
  }
}
