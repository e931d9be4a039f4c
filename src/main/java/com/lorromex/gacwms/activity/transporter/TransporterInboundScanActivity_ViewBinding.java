/*
 * Binds the inbound scan screen's views into the activity's fields and sends taps on the back
 * icon, the right-hand title text, the scan icon and the confirm button to the activity's one
 * onViewClicked handler. The constructor looks up each view by resource id under a root view,
 * checks its type and assigns it to the activity. unbind later clears those fields and detaches
 * the four click listeners. The constructor must run before the activity reads any bound field,
 * and unbind works only once per instance.
 */
package com.lorromex.gacwms.activity.transporter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class TransporterInboundScanActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private TransporterInboundScanActivity target;

  /**
   * The clickable views are kept in fields like this one so that unbind can still reach them after
   * the activity's own fields are cleared.
   */
  private View view2131230950;

  private View view2131231206;

  private View view2131230963;

  private View view2131230774;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public TransporterInboundScanActivity_ViewBinding(TransporterInboundScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view to search, for callers whose views are not under the activity
   * window.
   */
  @UiThread
  public TransporterInboundScanActivity_ViewBinding(final TransporterInboundScanActivity target,
      View source) {
    this.target = target;

    View view;
    // If the view is missing, the error names the field and method from the description string;
    // castView then checks that the view found is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230950 = view;
    // ButterKnife's debounced listener drops taps that arrive in quick succession. All four
    // clickable views call the same onViewClicked, so the handler must tell them apart by the view
    // passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the combined find-and-cast helper, since no reference to
    // them needs to be kept.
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
    target.tvTranscropName = Utils.findRequiredViewAsType(source, R.id.tv_transcrop_name, "field 'tvTranscropName'", TextView.class);
    target.tvTransmeansName = Utils.findRequiredViewAsType(source, R.id.tv_transmeans_name, "field 'tvTransmeansName'", TextView.class);
    target.tvIsCheck = Utils.findRequiredViewAsType(source, R.id.tv_is_check, "field 'tvIsCheck'", TextView.class);
    target.tvShipPlanNumber = Utils.findRequiredViewAsType(source, R.id.tv_ship_plan_number, "field 'tvShipPlanNumber'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.tvArrayBin = Utils.findRequiredViewAsType(source, R.id.tv_array_bin, "field 'tvArrayBin'", TextView.class);
    target.tvLoadBin = Utils.findRequiredViewAsType(source, R.id.tv_load_bin, "field 'tvLoadBin'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rootUi = Utils.findRequiredViewAsType(source, R.id.root_ui, "field 'rootUi'", NestedScrollView.class);
    target.etLoadArea = Utils.findRequiredViewAsType(source, R.id.et_load_area, "field 'etLoadArea'", EditText.class);
    // The confirm button is bound like the other clickable views and shares their handler.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoadArea = Utils.findRequiredViewAsType(source, R.id.ll_load_area, "field 'llLoadArea'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    TransporterInboundScanActivity target = this.target;
    // A second call fails at once instead of nulling fields on an activity that is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that the guard above rejects any later call.
    this.target = null;

    // Dropping these references leaves the activity with no bound views after unbinding.
    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.etVin = null;
    target.ivScan = null;
    target.tvTranscropName = null;
    target.tvTransmeansName = null;
    target.tvIsCheck = null;
    target.tvShipPlanNumber = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvArrayBin = null;
    target.tvLoadBin = null;
    target.tvQuantity = null;
    target.rvList = null;
    target.rootUi = null;
    target.etLoadArea = null;
    target.btnConfirm = null;
    target.llLoadArea = null;

    // The listeners are removed as well because each one captures the target activity, so a view
    // that outlives it would keep it reachable.
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
