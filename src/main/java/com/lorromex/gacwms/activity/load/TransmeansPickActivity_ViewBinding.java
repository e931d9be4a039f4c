/*
 * Binds TransmeansPickActivity's annotated fields to views in its layout and routes clicks on the
 * back icon and the right-hand title to the activity's onViewClicked. The constructor must run
 * after the layout is set, because every lookup is required to succeed. unbind reverses the
 * binding by nulling each field and removing both click listeners, and it may be called only once.
 */
package com.lorromex.gacwms.activity.load;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class TransmeansPickActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind; unbind uses it to detect a second call.
   */
  private TransmeansPickActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener; view7f090456 does the same for the
   * right-hand title.
   */
  private View view7f0902b4;
  private View view7f090456;

  @UiThread
  public TransmeansPickActivity_ViewBinding(TransmeansPickActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransmeansPickActivity_ViewBinding(final TransmeansPickActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902b4 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onViewClicked once.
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
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etTransmeansCode = Utils.findRequiredViewAsType(source, R.id.et_transmeans_code, "field 'etTransmeansCode'", EditText.class);
    target.etTransmeansName = Utils.findRequiredViewAsType(source, R.id.et_transmeans_name, "field 'etTransmeansName'", EditText.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransmeansPickActivity target = this.target;
    // The first unbind set target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.rvList = null;
    target.etTransmeansCode = null;
    target.etTransmeansName = null;
    target.srlRefresh = null;

    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f090456.setOnClickListener(null);
    view7f090456 = null;
  }
}
