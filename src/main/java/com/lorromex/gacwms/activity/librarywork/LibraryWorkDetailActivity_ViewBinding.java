/*
 * Binds LibraryWorkDetailActivity's twelve view fields from its layout. Debounced click listeners
 * go on the back icon and the confirm button, and both forward to onViewClicked, which tells them
 * apart by view id. The binder holds the activity and those two views. unbind nulls the activity's
 * fields, detaches both listeners and marks itself unbound by nulling target, after which another
 * unbind throws.
 */
package com.lorromex.gacwms.activity.librarywork;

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

public class LibraryWorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private LibraryWorkDetailActivity target;

  /**
   * Only the two clickable views are kept, because they are the only ones whose listeners unbind
   * must remove.
   */
  private View ivBackView;
  private View btnConfirmView;

  @UiThread
  public LibraryWorkDetailActivity_ViewBinding(LibraryWorkDetailActivity target) {
    // Looks up views under the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibraryWorkDetailActivity_ViewBinding(final LibraryWorkDetailActivity target, View source) {
    this.target = target;

    View view;
    // The message text only names the field and method in the exception thrown when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Rapid repeat taps are absorbed by the debouncing listener, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every remaining view is required; a missing id or a view of the wrong type throws during
    // construction.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVincode = Utils.findRequiredViewAsType(source, R.id.tv_vincode, "field 'tvVincode'", TextView.class);
    target.tvMaintailTypeName = Utils.findRequiredViewAsType(source, R.id.tv_maintail_type_name, "field 'tvMaintailTypeName'", TextView.class);
    target.tvStateFlag = Utils.findRequiredViewAsType(source, R.id.tv_state_flag, "field 'tvStateFlag'", TextView.class);
    target.tvBinName = Utils.findRequiredViewAsType(source, R.id.tv_bin_name, "field 'tvBinName'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The confirm button shares onViewClicked with the back icon, which is why that method
    // switches on the view id.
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
    LibraryWorkDetailActivity target = this.target;
    // Guards against a second unbind, since the fields and listeners were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so they no longer point at the views after unbinding.
    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.tvVincode = null;
    target.tvMaintailTypeName = null;
    target.tvStateFlag = null;
    target.tvBinName = null;
    target.tvCarType = null;
    target.tvCarColor = null;
    target.rvList = null;
    target.btnConfirm = null;

    // Listeners are removed after the fields are nulled, using the views this binder kept.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
