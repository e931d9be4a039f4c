/*
 * Binds OfflineScanActivity's annotated fields to its layout's views and wires clicks on five of
 * them to the activity: back, scan, destination-zone row, bin-select row and confirm. Each click
 * passes through a debouncing listener to onViewClicked(View), and the bin-select row also calls
 * the no-argument onViewClicked right after. Every view that gets a listener is kept in its own
 * field, so unbind can remove the listener after nulling the activity's fields. A second call to
 * unbind throws.
 */
package com.lorromex.gacwms.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class OfflineScanActivity_ViewBinding implements Unbinder {
  private OfflineScanActivity target;

  /**
   * Hold the five clickable views; set in the constructor and cleared in unbind, which needs them
   * to remove each listener.
   */
  private View ivBackView;
  private View ivScanView;
  private View llSelectDestZoneView;
  private View llBinSelectView;
  private View btnConfirmView;

  @UiThread
  public OfflineScanActivity_ViewBinding(OfflineScanActivity target) {
    // Searches from the window's decor view, so this form must be used after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineScanActivity_ViewBinding(final OfflineScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // missing from the layout; castView then checks the view's type.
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
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_select_dest_zone, "field 'llSelectDestZone' and method 'onViewClicked'");
    target.llSelectDestZone = Utils.castView(view, R.id.ll_select_dest_zone, "field 'llSelectDestZone'", LinearLayout.class);
    llSelectDestZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDestZone = Utils.findRequiredViewAsType(source, R.id.tv_dest_zone, "field 'tvDestZone'", TextView.class);
    target.etDestArea = Utils.findRequiredViewAsType(source, R.id.et_dest_area, "field 'etDestArea'", EditText.class);
    // llSelectBin is only assigned and gets no listener, while llBinSelect below receives the
    // clicks; the two are separate ids.
    target.llSelectBin = Utils.findRequiredViewAsType(source, R.id.ll_select_bin, "field 'llSelectBin'", LinearLayout.class);
    target.etDestBin = Utils.findRequiredViewAsType(source, R.id.et_dest_bin, "field 'etDestBin'", EditText.class);
    // This view is bound to two handler methods, so one click calls both.
    view = Utils.findRequiredView(source, R.id.ll_bin_select, "field 'llBinSelect', method 'onViewClicked', and method 'onViewClicked'");
    target.llBinSelect = Utils.castView(view, R.id.ll_bin_select, "field 'llBinSelect'", LinearLayout.class);
    llBinSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The order is fixed: the View overload runs first, then the overload without arguments.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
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
    OfflineScanActivity target = this.target;
    // target is null after a first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.ivScan = null;
    target.etVin = null;
    target.llSelectDestZone = null;
    target.tvDestZone = null;
    target.etDestArea = null;
    target.llSelectBin = null;
    target.etDestBin = null;
    target.llBinSelect = null;
    target.btnConfirm = null;

    // Listeners are removed after the activity's fields are nulled; the view references kept in
    // this class still reach the views at that point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llSelectDestZoneView.setOnClickListener(null);
    llSelectDestZoneView = null;
    llBinSelectView.setOnClickListener(null);
    llBinSelectView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
