/*
 * Binds the scan screen's views into the activity's fields and sends clicks on the back icon, the
 * right title text and the scan icon to the activity's onViewClicked. Views are found under a root
 * view when the binding is built. unbind later clears the fields and detaches the listeners. The
 * binding must be built after the layout is in place and unbound at most once. Title, toolbar and
 * VIN field are bound without listeners.
 */
package com.lorromex.gacwms.activity.transporter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

public class TransporterOutboundScanActivity_ViewBinding implements Unbinder {
  private TransporterOutboundScanActivity target;

  /**
   * These three view fields keep the clickable views so that unbind can remove their listeners
   * after the activity's own fields are nulled.
   */
  private View view2131230950;

  private View view2131231206;

  private View view2131230963;

  @UiThread
  public TransporterOutboundScanActivity_ViewBinding(TransporterOutboundScanActivity target) {
    // Searching from the window decor view means the activity's content view must already be set,
    // otherwise findRequiredView throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransporterOutboundScanActivity_ViewBinding(final TransporterOutboundScanActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230950 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler; the activity tells them apart by the
        // view passed in.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TransporterOutboundScanActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.etVin = null;
    target.ivScan = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity through target.
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}
