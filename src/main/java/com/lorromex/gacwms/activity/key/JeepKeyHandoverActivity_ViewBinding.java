/*
 * Connects JeepKeyHandoverActivity's view fields and click handling to a layout, and later
 * detaches them. The constructor resolves each required view by id under source and assigns it to
 * the activity. Four of those views get debouncing click listeners that all forward to the
 * activity's onViewClicked(View), so that handler must tell them apart by the view it receives.
 * unbind is allowed once and clears the fields and removes those listeners.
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

public class JeepKeyHandoverActivity_ViewBinding implements Unbinder {
  private JeepKeyHandoverActivity target;

  /**
   * Held only so unbind can remove the back arrow's listener; the three View fields after it do
   * the same for the identity scan icon, the photo row and the confirm button.
   */
  private View view2131230950;

  private View view2131230955;

  private View view2131231089;

  private View view2131230774;

  @UiThread
  public JeepKeyHandoverActivity_ViewBinding(JeepKeyHandoverActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JeepKeyHandoverActivity_ViewBinding(final JeepKeyHandoverActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the quoted field and method, when the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // title_right is bound here without a listener, unlike in the inventory scan binding, so
    // clicks on it reach no handler from this class.
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'etIdentity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_identity_scan, "field 'ivIdentityScan' and method 'onViewClicked'");
    target.ivIdentityScan = Utils.castView(view, R.id.iv_identity_scan, "field 'ivIdentityScan'", ImageView.class);
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, R.id.tv_remark_length, "field 'tvRemarkLength'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_take_photo, "field 'rlTakePhoto' and method 'onViewClicked'");
    target.rlTakePhoto = Utils.castView(view, R.id.rl_take_photo, "field 'rlTakePhoto'", RelativeLayout.class);
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_quantity is looked up last, after the confirm button; the order only decides which
    // missing view is reported first.
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'etQuantity'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JeepKeyHandoverActivity target = this.target;
    // Rejects a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.etIdentity = null;
    target.ivIdentityScan = null;
    target.etRemark = null;
    target.tvRemarkLength = null;
    target.rvImages = null;
    target.rlTakePhoto = null;
    target.btnConfirm = null;
    target.etQuantity = null;

    // Each anonymous listener holds the final target, so detaching it stops the view from keeping
    // the activity reachable.
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
