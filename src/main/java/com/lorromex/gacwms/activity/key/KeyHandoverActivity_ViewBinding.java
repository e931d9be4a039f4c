/*
 * Binds the views of a key handover screen to fields of the activity and routes clicks on seven of
 * them to a single handler. The constructor finds each view by resource id under a root view and
 * casts it to its field's type. For each clickable view it also installs a listener that forwards
 * to onViewClicked and keeps that view in its own field. unbind clears every bound field, removes
 * each stored listener, and works only once.
 */
package com.lorromex.gacwms.activity.key;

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

public class KeyHandoverActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind checks it to detect a second call and then clears it.
   */
  private KeyHandoverActivity target;

  /**
   * Clickable views are also held here so unbind can detach their listeners without reading back
   * the activity's fields, which it nulls first.
   */
  private View ivBackView;
  private View btnKeyInView;
  private View btnKeyOutView;
  private View ivIdentityScanView;
  private View ivScanView;
  private View rlTakePhotoView;
  private View btnConfirmView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set, or the
   * lookups fail.
   */
  @UiThread
  public KeyHandoverActivity_ViewBinding(KeyHandoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyHandoverActivity_ViewBinding(final KeyHandoverActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // absent; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so the activity tells the
        // buttons apart by that view's id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, since
    // there is no listener to remove later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_key_in, "field 'btnKeyIn' and method 'onViewClicked'");
    target.btnKeyIn = Utils.castView(view, R.id.btn_key_in, "field 'btnKeyIn'", TextView.class);
    btnKeyInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_key_out, "field 'btnKeyOut' and method 'onViewClicked'");
    target.btnKeyOut = Utils.castView(view, R.id.btn_key_out, "field 'btnKeyOut'", TextView.class);
    btnKeyOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'etIdentity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_identity_scan, "field 'ivIdentityScan' and method 'onViewClicked'");
    target.ivIdentityScan = Utils.castView(view, R.id.iv_identity_scan, "field 'ivIdentityScan'", ImageView.class);
    ivIdentityScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.rl_take_photo, "field 'rlTakePhoto' and method 'onViewClicked'");
    target.rlTakePhoto = Utils.castView(view, R.id.rl_take_photo, "field 'rlTakePhoto'", RelativeLayout.class);
    rlTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    // The two RecyclerViews are only bound; any adapters or layout managers are left for the
    // activity to set.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.rvToasts = Utils.findRequiredViewAsType(source, R.id.rv_toasts, "field 'rvToasts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyHandoverActivity target = this.target;
    // A second unbind fails fast instead of running into the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so any code that reads them
    // after unbind gets null.
    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.btnKeyIn = null;
    target.btnKeyOut = null;
    target.etIdentity = null;
    target.ivIdentityScan = null;
    target.etVin = null;
    target.ivScan = null;
    target.rlTakePhoto = null;
    target.btnConfirm = null;
    target.rvImages = null;
    target.rvToasts = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnKeyInView.setOnClickListener(null);
    btnKeyInView = null;
    btnKeyOutView.setOnClickListener(null);
    btnKeyOutView = null;
    ivIdentityScanView.setOnClickListener(null);
    ivIdentityScanView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    rlTakePhotoView.setOnClickListener(null);
    rlTakePhotoView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
