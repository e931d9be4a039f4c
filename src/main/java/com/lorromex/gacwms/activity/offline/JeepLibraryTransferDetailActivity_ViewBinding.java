/*
 * Binds the activity's views by id and routes their clicks to it, following ButterKnife's Unbinder
 * contract. The one-argument constructor binds against the window's decor view. The two-argument
 * one looks up each required view, casts it and assigns it into the target's package-visible
 * fields. It also attaches debouncing listeners to the back icon and the confirm button, which
 * both call onViewClicked. unbind nulls those fields, detaches the listeners and may run only
 * once.
 */
package com.lorromex.gacwms.activity.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

public class JeepLibraryTransferDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the bindings as already cleared.
   */
  private JeepLibraryTransferDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View ivBackView;
  private View btnConfirmView;

  @UiThread
  public JeepLibraryTransferDetailActivity_ViewBinding(JeepLibraryTransferDetailActivity target) {
    // The decor view is the window's root, so every id in the content layout resolves from it; the
    // layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JeepLibraryTransferDetailActivity_ViewBinding(final JeepLibraryTransferDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // the method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step and throws if the view is
    // missing or of another class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShippingPlanNumber = Utils.findRequiredViewAsType(source, R.id.tv_shipping_plan_number, "field 'tvShippingPlanNumber'", TextView.class);
    target.tvTaskState = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'tvTaskState'", TextView.class);
    target.tvSrcWh = Utils.findRequiredViewAsType(source, R.id.tv_src_wh, "field 'tvSrcWh'", TextView.class);
    target.tvTransferType = Utils.findRequiredViewAsType(source, R.id.tv_transfer_type, "field 'tvTransferType'", TextView.class);
    target.tvDestWh = Utils.findRequiredViewAsType(source, R.id.tv_dest_wh, "field 'tvDestWh'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvLoadNumber = Utils.findRequiredViewAsType(source, R.id.tv_load_number, "field 'tvLoadNumber'", TextView.class);
    target.rvCars = Utils.findRequiredViewAsType(source, R.id.rv_cars, "field 'rvCars'", RecyclerView.class);
    // The confirm button is bound like the back icon: the field is assigned, the view is kept and
    // a debounced listener is attached.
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
    JeepLibraryTransferDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.tvShippingPlanNumber = null;
    target.tvTaskState = null;
    target.tvSrcWh = null;
    target.tvTransferType = null;
    target.tvDestWh = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDriverName = null;
    target.tvLoadNumber = null;
    target.rvCars = null;
    target.btnConfirm = null;

    // Removing the listeners keeps the views from holding the anonymous listeners, and through
    // them the activity, after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
