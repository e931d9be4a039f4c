/*
 * Wires InboundBargeQueryActivity's toolbar, list, refresh layout and source and destination bin
 * views to their layout IDs. Clicks on four views go to onViewClicked: the back icon, the source
 * bin row, the destination bin row and the right-hand title view. The binder keeps those four
 * views so unbind can detach their listeners after nulling the ten fields. A second unbind throws.
 */
package com.lorromex.gacwms.activity.barge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

/**
 * Binds one InboundBargeQueryActivity and clears it in unbind.
 */
public class InboundBargeQueryActivity_ViewBinding implements Unbinder {
  private InboundBargeQueryActivity target;

  /**
   * The four clickable views are kept only for removing their listeners in unbind.
   */
  private View ivBackView;
  private View llSrcBinView;
  private View llDestBinView;
  /**
   * Holds the title_right view purely for its click listener; the titleRight field is set
   * separately by a typed lookup.
   */
  private View view2131231206;

  @UiThread
  public InboundBargeQueryActivity_ViewBinding(InboundBargeQueryActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboundBargeQueryActivity_ViewBinding(final InboundBargeQueryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if its ID is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // title_right is bound here as a field and again below for its click handler; both lookups
    // refer to the same view.
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvBargeList = Utils.findRequiredViewAsType(source, R.id.rv_barge_list, "field 'rvBargeList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    // The whole source-bin row is the click target; the edit text inside it is bound separately as
    // etSrcBin.
    view = Utils.findRequiredView(source, R.id.ll_src_bin, "field 'llSrcBin' and method 'onViewClicked'");
    target.llSrcBin = Utils.castView(view, R.id.ll_src_bin, "field 'llSrcBin'", LinearLayout.class);
    llSrcBinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSrcBin = Utils.findRequiredViewAsType(source, R.id.et_src_bin, "field 'etSrcBin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_dest_bin, "field 'llDestBin' and method 'onViewClicked'");
    target.llDestBin = Utils.castView(view, R.id.ll_dest_bin, "field 'llDestBin'", LinearLayout.class);
    llDestBinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDestBin = Utils.findRequiredViewAsType(source, R.id.et_dest_bin, "field 'etDestBin'", EditText.class);
    // The description mentions only the method, because this lookup assigns no field.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onViewClicked'");
    view2131231206 = view;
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
    InboundBargeQueryActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.rvBargeList = null;
    target.srlRefresh = null;
    target.llSrcBin = null;
    target.etSrcBin = null;
    target.llDestBin = null;
    target.etDestBin = null;

    // Listeners are removed so the views no longer reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSrcBinView.setOnClickListener(null);
    llSrcBinView = null;
    llDestBinView.setOnClickListener(null);
    llDestBinView = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
  }
}
