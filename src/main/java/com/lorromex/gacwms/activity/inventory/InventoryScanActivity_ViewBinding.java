/*
 * Connects InventoryScanActivity's view fields and click handling to a layout, and later detaches
 * them. The constructor looks up each required view by resource id under source, casts it and
 * stores it in the activity's field. For six clickable views it also installs a debouncing
 * listener that forwards to the activity's onViewClicked methods, and keeps the view so unbind can
 * later remove that listener. unbind must run once, after binding, and clears both the fields and
 * those listeners.
 */
package com.lorromex.gacwms.activity.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

public class InventoryScanActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private InventoryScanActivity target;

  /**
   * Back-arrow view, kept only so unbind can detach its click listener; the other View fields
   * below play the same role for their clickable views.
   */
  private View view2131230950;

  private View view2131231206;

  private View view2131230963;

  private View view2131230770;

  private View view2131230781;

  private View view2131230779;

  @UiThread
  public InventoryScanActivity_ViewBinding(InventoryScanActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryScanActivity_ViewBinding(final InventoryScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method when the id
    // is missing, so a layout lacking any of these views fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230950 = view;
    // The anonymous listener captures the final target parameter, which is why unbind must remove
    // it; DebouncingOnClickListener drops further clicks that arrive before the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together; a view of another class under
    // this id throws instead of being assigned.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlanNo = Utils.findRequiredViewAsType(source, R.id.tv_plan_no, "field 'tvPlanNo'", TextView.class);
    target.tvPlanType = Utils.findRequiredViewAsType(source, R.id.tv_plan_type, "field 'tvPlanType'", TextView.class);
    target.tvPlanQuantity = Utils.findRequiredViewAsType(source, R.id.tv_plan_quantity, "field 'tvPlanQuantity'", TextView.class);
    target.tvRealQuantity = Utils.findRequiredViewAsType(source, R.id.tv_real_quantity, "field 'tvRealQuantity'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.spWh = Utils.findRequiredViewAsType(source, R.id.sp_wh, "field 'spWh'", Spinner.class);
    target.spZone = Utils.findRequiredViewAsType(source, R.id.sp_zone, "field 'spZone'", Spinner.class);
    target.spArea = Utils.findRequiredViewAsType(source, R.id.sp_area, "field 'spArea'", Spinner.class);
    target.etBin = Utils.findRequiredViewAsType(source, R.id.et_bin, "field 'etBin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.btn_sub, "field 'btnSub'", TextView.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBinName = Utils.findRequiredViewAsType(source, R.id.tv_bin_name, "field 'tvBinName'", TextView.class);
    // btn_query_bin is wired to two handlers: on every click its listener below calls the View
    // overload first and then the no-argument overload, in that order.
    view = Utils.findRequiredView(source, R.id.btn_query_bin, "field 'btnQueryBin', method 'onViewClicked', and method 'onViewClicked'");
    target.btnQueryBin = Utils.castView(view, R.id.btn_query_bin, "field 'btnQueryBin'", TextView.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryScanActivity target = this.target;
    // A second call finds target already null and throws, so each binding supports exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on; code that reads these fields after unbind gets null.
    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.etVin = null;
    target.ivScan = null;
    target.tvPlanNo = null;
    target.tvPlanType = null;
    target.tvPlanQuantity = null;
    target.tvRealQuantity = null;
    target.rvList = null;
    target.spWh = null;
    target.spZone = null;
    target.spArea = null;
    target.etBin = null;
    target.btnAdd = null;
    target.btnSub = null;
    target.tvBinName = null;
    target.btnQueryBin = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target; the saved view references are then dropped as well.
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
  }
}
