/*
 * Binds the barge scan screen's views from a layout root onto BargeScanActivity's fields and sends
 * clicks on six of them to the activity's one onViewClicked handler. The constructor looks up
 * every view by id and stops with an exception at the first id that is missing or bound to a
 * different widget type. unbind reverses the work: it nulls the activity's fields and detaches the
 * listeners. Between construction and unbind this object holds the activity and the clicked views,
 * and unbind may run only once.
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

public class BargeScanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private BargeScanActivity target;

  /**
   * One field is kept for each view that gets a click listener, so unbind can detach it. Views
   * bound without a listener are not stored here.
   */
  private View btnConfirmView;
  private View ivBackView;
  private View ivScanView;
  private View llBinSelectView;
  private View titleRightView;
  private View llSelectDestZoneView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public BargeScanActivity_ViewBinding(BargeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it. Each listener passes on the
   * clicked view, so onViewClicked has to tell the six sources apart by view id.
   */
  @UiThread
  public BargeScanActivity_ViewBinding(final BargeScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id. The description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    // castView checks that the found view really is a Button and throws with the field name if
    // not. A change of widget type in the layout therefore fails here rather than at first use.
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores a repeat click that lands before the previous one has been
    // dispatched, so a quick double tap on confirm does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are found and cast in one step. They get no listener and no
    // stored View.
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bin_select, "field 'llBinSelect' and method 'onViewClicked'");
    target.llBinSelect = Utils.castView(view, R.id.ll_bin_select, "field 'llBinSelect'", LinearLayout.class);
    llBinSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", RelativeLayout.class);
    target.llCardDetail = Utils.findRequiredViewAsType(source, R.id.ll_card_detail, "field 'llCardDetail'", LinearLayout.class);
    target.spBargeType = Utils.findRequiredViewAsType(source, R.id.sp_barge_type, "field 'spBargeType'", Spinner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // On this screen title_right is clickable and routed to onViewClicked, unlike the move scan
    // binding, where it is only assigned.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBargePlanNumber = Utils.findRequiredViewAsType(source, R.id.tv_barge_plan_number, "field 'tvBargePlanNumber'", TextView.class);
    target.tvBargeType = Utils.findRequiredViewAsType(source, R.id.tv_barge_type, "field 'tvBargeType'", TextView.class);
    target.tvBarger = Utils.findRequiredViewAsType(source, R.id.tv_barger, "field 'tvBarger'", TextView.class);
    target.etDestBin = Utils.findRequiredViewAsType(source, R.id.et_dest_bin, "field 'etDestBin'", EditText.class);
    target.llDestBin = Utils.findRequiredViewAsType(source, R.id.ll_dest_bin, "field 'llDestBin'", LinearLayout.class);
    target.llSelectBin = Utils.findRequiredViewAsType(source, R.id.ll_select_bin, "field 'llSelectBin'", LinearLayout.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvDestBin = Utils.findRequiredViewAsType(source, R.id.tv_dest_bin, "field 'tvDestBin'", TextView.class);
    target.tvSrcBin = Utils.findRequiredViewAsType(source, R.id.tv_src_bin, "field 'tvSrcBin'", TextView.class);
    target.tvTaskState = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'tvTaskState'", TextView.class);
    target.tvVincode = Utils.findRequiredViewAsType(source, R.id.tv_vincode, "field 'tvVincode'", TextView.class);
    // The order of the lookups does not matter. Each one reads source on its own and throws only
    // for its own id.
    view = Utils.findRequiredView(source, R.id.ll_select_dest_zone, "field 'llSelectDestZone' and method 'onViewClicked'");
    target.llSelectDestZone = Utils.castView(view, R.id.ll_select_dest_zone, "field 'llSelectDestZone'", LinearLayout.class);
    llSelectDestZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDestArea = Utils.findRequiredViewAsType(source, R.id.et_dest_area, "field 'etDestArea'", EditText.class);
    target.tvDestZone = Utils.findRequiredViewAsType(source, R.id.tv_dest_zone, "field 'tvDestZone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and clears the field before touching anything else. A repeated
    // call then throws "Bindings already cleared" instead of working on fields that are already
    // null.
    BargeScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 26 view fields so the activity no longer holds the view tree. Activity code that
    // touches these fields after unbind will find null.
    target.btnConfirm = null;
    target.etVin = null;
    target.ivBack = null;
    target.ivScan = null;
    target.llBinSelect = null;
    target.llBtns = null;
    target.llCardDetail = null;
    target.spBargeType = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.tvBargePlanNumber = null;
    target.tvBargeType = null;
    target.tvBarger = null;
    target.etDestBin = null;
    target.llDestBin = null;
    target.llSelectBin = null;
    target.tvCarColor = null;
    target.tvCarType = null;
    target.tvDestBin = null;
    target.tvSrcBin = null;
    target.tvTaskState = null;
    target.tvVincode = null;
    target.llSelectDestZone = null;
    target.etDestArea = null;
    target.tvDestZone = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // captured. These six fields are non-null here because the constructor either assigned them or
    // threw.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llBinSelectView.setOnClickListener(null);
    llBinSelectView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llSelectDestZoneView.setOnClickListener(null);
    llSelectDestZoneView = null;
  }
}
