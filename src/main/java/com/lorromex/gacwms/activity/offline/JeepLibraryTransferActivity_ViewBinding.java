/*
 * Connects the views of JeepLibraryTransferActivity's layout to the activity's fields. It sends
 * clicks on the back icon, the scan icon and the confirm button to the activity's onViewClicked.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. The three clickable views are kept here so that unbind can remove their listeners.
 * Bindings can be cleared only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

public class JeepLibraryTransferActivity_ViewBinding implements Unbinder {
  private JeepLibraryTransferActivity target;

  /**
   * These are kept apart from the activity's own fields, so unbind can still reach the views after
   * it has nulled those fields.
   */
  private View ivBackView;
  private View ivScanView;
  private View btnConfirmView;

  @UiThread
  public JeepLibraryTransferActivity_ViewBinding(JeepLibraryTransferActivity target) {
    // The decor view is the root of the window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JeepLibraryTransferActivity_ViewBinding(final JeepLibraryTransferActivity target,
      View source) {
    this.target = target;

    View view;
    // This throws, quoting the description, if the id is missing; castView then checks that the
    // view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so one handler can serve the back, scan and confirm
        // views.
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSrcWh = Utils.findRequiredViewAsType(source, R.id.tv_src_wh, "field 'tvSrcWh'", TextView.class);
    target.tvDestWh = Utils.findRequiredViewAsType(source, R.id.tv_dest_wh, "field 'tvDestWh'", TextView.class);
    target.tvTransferType = Utils.findRequiredViewAsType(source, R.id.tv_transfer_type, "field 'tvTransferType'", TextView.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLoadedNumber = Utils.findRequiredViewAsType(source, R.id.tv_loaded_number, "field 'tvLoadedNumber'", TextView.class);
    target.rvLoadedCar = Utils.findRequiredViewAsType(source, R.id.rv_loaded_car, "field 'rvLoadedCar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JeepLibraryTransferActivity target = this.target;
    // The first call sets target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.tvSrcWh = null;
    target.tvDestWh = null;
    target.tvTransferType = null;
    target.etVin = null;
    target.ivScan = null;
    target.tvLoadedNumber = null;
    target.rvLoadedCar = null;
    target.btnConfirm = null;

    // Clearing the listeners drops the anonymous listeners, which each hold the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
