/*
 * Binds the printer connection screen's nine views onto BlueToothActivity and sends clicks on the
 * back icon and connect button to its onViewClicked. Construction throws at the first missing or
 * mistyped id. unbind may run only once; it nulls the fields and removes both listeners.
 */
package com.lorromex.gacwms.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class BlueToothActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is what makes a second unbind throw.
   */
  private BlueToothActivity target;

  /**
   * Kept so unbind can detach its listener. Only the two clicked views are stored.
   */
  private View ivBackView;

  private View btnConnectView;

  /**
   * Searches the window decor view, so the activity's content view must already be set.
   */
  @UiThread
  public BlueToothActivity_ViewBinding(BlueToothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the listeners can capture it. Both listeners pass on the clicked view, and
   * onViewClicked picks the action by id.
   */
  @UiThread
  public BlueToothActivity_ViewBinding(final BlueToothActivity target, View source) {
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
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etIp = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'etIp'", EditText.class);
    target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
    // Debounced like the back icon, so a fast double tap on connect is not delivered twice.
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onViewClicked'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", Button.class);
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueToothActivity target = this.target;
    // Nulling target before clearing lets a repeated call fail early with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.etIp = null;
    target.etPort = null;
    target.btnConnect = null;
    target.tvName = null;
    target.tvStatus = null;

    // Removing the listeners drops the activity reference they captured, so the views no longer
    // reach the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
  }
}
