/*
 * Binds LibraryWorkScanActivity's seven view fields. Debounced click listeners go on the back
 * icon, the title-right text and the scan icon, and all three forward to onViewClicked, which
 * tells them apart by id. The binder keeps the activity and those three views so unbind can null
 * the fields and detach each listener. Once target is null, another unbind throws.
 */
package com.lorromex.gacwms.activity.librarywork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

public class LibraryWorkScanActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is the already-unbound marker.
   */
  private LibraryWorkScanActivity target;

  /**
   * One stored view per listener, because each listener must be removed in unbind.
   */
  private View ivBackView;
  private View titleRightView;
  private View ivScanView;

  @UiThread
  public LibraryWorkScanActivity_ViewBinding(LibraryWorkScanActivity target) {
    // Uses the decor view as the lookup root, which needs the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibraryWorkScanActivity_ViewBinding(final LibraryWorkScanActivity target, View source) {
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
    // Here the title-right text is clickable, because the activity uses it as the search trigger.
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
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    // The scan icon starts the camera scan through onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is bound without a listener; row taps are handled through the adapter instead.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryWorkScanActivity target = this.target;
    // A second unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.etVin = null;
    target.ivScan = null;
    target.rvList = null;

    // Listeners are detached through the stored views, because the activity's fields were nulled
    // just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
