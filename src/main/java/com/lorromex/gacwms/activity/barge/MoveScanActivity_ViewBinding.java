/*
 * Binds the move scan screen by looking up nine views by id onto MoveScanActivity. Clicks from the
 * back icon, scan icon, bin selector and confirm button go to the activity's onViewClicked. The
 * constructor fails at the first missing or mistyped id. unbind may run once; it nulls those
 * fields and removes the four listeners.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

public class MoveScanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private MoveScanActivity target;

  /**
   * Only the four views given click listeners are kept, so unbind can detach them.
   */
  private View ivBackView;
  private View ivScanView;
  private View llBinSelectView;
  private View btnConfirmView;

  /**
   * Searches under the window's decor view, so the layout must be in place before this runs.
   */
  @UiThread
  public MoveScanActivity_ViewBinding(MoveScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the listeners can capture it. All four listeners pass on the clicked view,
   * so onViewClicked must branch on its id.
   */
  @UiThread
  public MoveScanActivity_ViewBinding(final MoveScanActivity target, View source) {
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
    // title_right gets no click listener from this binding. It is only assigned to the field.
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
    target.etDestBin = Utils.findRequiredViewAsType(source, R.id.et_dest_bin, "field 'etDestBin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_bin_select, "field 'llBinSelect' and method 'onViewClicked'");
    target.llBinSelect = Utils.castView(view, R.id.ll_bin_select, "field 'llBinSelect'", LinearLayout.class);
    llBinSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm uses the same debouncing listener as the others, so a fast double tap is not
    // delivered twice.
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
    // Nulling target before clearing means a second unbind throws at once rather than running
    // against a half-cleared activity.
    MoveScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.ivScan = null;
    target.etVin = null;
    target.etDestBin = null;
    target.llBinSelect = null;
    target.btnConfirm = null;

    // Detaching the listeners releases the captured activity from the views. The fields are
    // non-null because construction either assigned them or threw.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llBinSelectView.setOnClickListener(null);
    llBinSelectView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
