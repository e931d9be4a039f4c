/*
 * Binds the views of a BinqueryNotAutoActivity's layout into its fields and wires three of them
 * (ivBack, titleRight, btnConfirm) to its onViewClicked handler, then undoes this on unbind. The
 * constructor looks up each required view by id and casts it to the field's type. It keeps the
 * three clickable views in its own fields so unbind can detach their listeners after the
 * activity's fields are cleared. unbind may run only once per binding.
 */
package com.lorromex.gacwms.activity.load;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class BinqueryNotAutoActivity_ViewBinding implements Unbinder {
  private BinqueryNotAutoActivity target;

  /**
   * These fields hold the clickable views so their listeners can still be removed once the
   * target's own fields are nulled.
   */
  private View view7f0902b4;
  private View view7f090456;
  private View view7f0902f6;

  @UiThread
  public BinqueryNotAutoActivity_ViewBinding(BinqueryNotAutoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BinqueryNotAutoActivity_ViewBinding(final BinqueryNotAutoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902b4 = view;
    // All three clickable views call the same onViewClicked, so the activity must tell them apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view7f090456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWh = Utils.findRequiredViewAsType(source, R.id.tv_wh, "field 'tvWh'", TextView.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'tvZone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etBin = Utils.findRequiredViewAsType(source, R.id.et_bin, "field 'etBin'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f0902f6 = view;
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
    BinqueryNotAutoActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.tvWh = null;
    target.tvZone = null;
    target.tvArea = null;
    target.etBin = null;
    target.rvList = null;
    target.srlRefresh = null;
    target.btnConfirm = null;

    // Clearing the listeners drops the anonymous listeners' reference to the activity.
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f090456.setOnClickListener(null);
    view7f090456 = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
  }
}
