/*
 * Connects a MyFragment layout to the fragment: it looks up each view by id in the given root,
 * stores it in the matching fragment field, and sends clicks on three of those views to the
 * fragment's onViewClicked handlers. The constructor must run once with the inflated root view.
 * Each later unbind call reverses this work. The click views are also kept in this object, so that
 * unbind can still reach them after the fragment's fields are cleared.
 */
package com.lorromex.gacwms.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * These keep the raw clickable views apart from the fragment's fields, because unbind nulls
   * those fields before it removes the listeners.
   */
  private View rlVersionInfoView;
  private View btnConfirmView;
  private View rlProtocalView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type, so a changed layout breaks here rather than later with a null.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.ivVersionInfo = Utils.findRequiredViewAsType(source, R.id.iv_version_info, "field 'ivVersionInfo'", ImageView.class);
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    View view;
    // The view is looked up once and then cast, so the same instance fills the typed field, the
    // saved raw field and the listener target.
    view = Utils.findRequiredView(source, R.id.rl_version_info, "field 'rlVersionInfo' and method 'onViewClicked'");
    target.rlVersionInfo = Utils.castView(view, R.id.rl_version_info, "field 'rlVersionInfo'", LinearLayout.class);
    rlVersionInfoView = view;
    // The debouncing listener drops rapid repeat clicks before doClick passes the clicked view on
    // to the fragment.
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
    target.ivProtocal = Utils.findRequiredViewAsType(source, R.id.iv_protocal, "field 'ivProtocal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_protocal, "field 'rlProtocal', method 'onViewClicked', and method 'onViewClicked'");
    target.rlProtocal = Utils.castView(view, R.id.rl_protocal, "field 'rlProtocal'", LinearLayout.class);
    rlProtocalView = view;
    // The protocol row has both handlers attached, so one click runs onViewClicked(View) and then
    // onViewClicked(), in that order.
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
    MyFragment target = this.target;
    // A second call finds the target already cleared by the first call, so it throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.ivVersionInfo = null;
    target.tvVersionNumber = null;
    target.rlVersionInfo = null;
    target.btnConfirm = null;
    target.ivProtocal = null;
    target.rlProtocal = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which reference the
    // fragment.
    rlVersionInfoView.setOnClickListener(null);
    rlVersionInfoView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    rlProtocalView.setOnClickListener(null);
    rlProtocalView = null;
  }
}
