/*
 * Binds the views of a highway shipping detail screen to the activity's fields, and routes clicks
 * on the back icon, confirm button and scan icon to the activity's onViewClicked. The constructor
 * looks up each view by id under a root view, casts it to the field's type and assigns it. A
 * lookup fails if a required view is missing or has the wrong type. The three clickable views are
 * also kept in this object so unbind can later detach their listeners and null every bound field.
 */
package com.lorromex.gacwms.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

public class HighwayShippingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private HighwayShippingDetailActivity target;

  /**
   * These three fields are kept only so unbind can remove the click listeners it set.
   */
  private View ivBackClickView;
  private View btnConfirmClickView;
  private View ivScanClickView;

  @UiThread
  public HighwayShippingDetailActivity_ViewBinding(HighwayShippingDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighwayShippingDetailActivity_ViewBinding(final HighwayShippingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the view is absent or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same handler, which must tell the views apart from the
        // clicked view it receives.
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShippingPlanNumber = Utils.findRequiredViewAsType(source, R.id.tv_shipping_plan_number, "field 'tvShippingPlanNumber'", TextView.class);
    target.tvTaskState = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'tvTaskState'", TextView.class);
    target.tvSrcWh = Utils.findRequiredViewAsType(source, R.id.tv_src_wh, "field 'tvSrcWh'", TextView.class);
    target.tvDestWh = Utils.findRequiredViewAsType(source, R.id.tv_dest_wh, "field 'tvDestWh'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvLoadNumber = Utils.findRequiredViewAsType(source, R.id.tv_load_number, "field 'tvLoadNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etWhCode = Utils.findRequiredViewAsType(source, R.id.et_wh_code, "field 'etWhCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvCars = Utils.findRequiredViewAsType(source, R.id.rv_cars, "field 'rvCars'", RecyclerView.class);
    target.llWarehouse = Utils.findRequiredViewAsType(source, R.id.ll_warehouse, "field 'llWarehouse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighwayShippingDetailActivity target = this.target;
    // A second unbind call throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means any later call is caught by the check
    // above.
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.tvShippingPlanNumber = null;
    target.tvTaskState = null;
    target.tvSrcWh = null;
    target.tvDestWh = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDriverName = null;
    target.tvLoadNumber = null;
    target.btnConfirm = null;
    target.etWhCode = null;
    target.ivScan = null;
    target.rvCars = null;
    target.llWarehouse = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    ivScanClickView.setOnClickListener(null);
    ivScanClickView = null;
  }
}
