/*
 * Binds BinManagementActivity's views onto its fields and sends clicks on four of them to the
 * activity's onViewClicked; unbind undoes both. The constructor looks up each view by id, and
 * ButterKnife's Utils fails if a required view is missing or has the wrong type. It keeps the
 * clickable views in fields so that unbind can detach their listeners. unbind may be called only
 * once, and afterwards the activity's view fields are null.
 */
package com.lorromex.gacwms.activity.bin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class BinManagementActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings have already been cleared.
   */
  private BinManagementActivity target;

  /**
   * This field and the other three view fields hold the clickable views, so unbind can remove
   * their listeners without looking them up again.
   */
  private View view2131230950;

  private View view2131231206;

  private View view2131230981;

  private View view2131230995;

  @UiThread
  public BinManagementActivity_ViewBinding(BinManagementActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BinManagementActivity_ViewBinding(final BinManagementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230950 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All four listeners pass on the clicked
    // view, and the activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.etDestBin = Utils.findRequiredViewAsType(source, R.id.et_dest_bin, "field 'etDestBin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_bin_select, "field 'llBinSelect' and method 'onViewClicked'");
    target.llBinSelect = Utils.castView(view, R.id.ll_bin_select, "field 'llBinSelect'", LinearLayout.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_bin, "field 'llSelectBin' and method 'onViewClicked'");
    target.llSelectBin = Utils.castView(view, R.id.ll_select_bin, "field 'llSelectBin'", LinearLayout.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BinManagementActivity target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.etDestBin = null;
    target.llBinSelect = null;
    target.llSelectBin = null;
    target.rvList = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the target, so a view that outlives this binding would otherwise keep the activity
    // reachable.
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
  }
}
