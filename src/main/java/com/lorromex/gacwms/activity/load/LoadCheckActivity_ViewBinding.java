/*
 * Binds views from a layout hierarchy into the fields of a LoadCheckActivity and routes clicks on
 * six of them to the activity's single onViewClicked method. The constructor looks up each view by
 * id and casts it to its field type. For clickable views it also keeps a private reference and
 * installs a click listener. unbind reverses this by clearing the activity's fields and detaching
 * every listener, and it can run only once per binding. Both the constructor and unbind expect the
 * UI thread, and every listed id must exist in the searched hierarchy.
 */
package com.lorromex.gacwms.activity.load;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LoadCheckActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which marks the binding as
   * already cleared.
   */
  private LoadCheckActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; each of the other View fields below
   * does the same for one clickable view.
   */
  private View view2131230950;

  private View view2131230987;

  private View view2131230999;

  private View view2131231001;

  private View view2131231089;

  private View view2131230774;

  @UiThread
  public LoadCheckActivity_ViewBinding(LoadCheckActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window rather than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadCheckActivity_ViewBinding(final LoadCheckActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230950 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this handler, and the clicked view is passed on so the
        // activity can tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference is kept
    // because there is no listener to remove later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_driver_name, "field 'llDriverName' and method 'onViewClicked'");
    target.llDriverName = Utils.castView(view, R.id.ll_driver_name, "field 'llDriverName'", LinearLayout.class);
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTransmeansName = Utils.findRequiredViewAsType(source, R.id.tv_transmeans_name, "field 'tvTransmeansName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_transmeans_name, "field 'llTransmeansName' and method 'onViewClicked'");
    target.llTransmeansName = Utils.castView(view, R.id.ll_transmeans_name, "field 'llTransmeansName'", LinearLayout.class);
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_name, "field 'tvWarehouseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_warehouse_name, "field 'llWarehouseName' and method 'onViewClicked'");
    target.llWarehouseName = Utils.castView(view, R.id.ll_warehouse_name, "field 'llWarehouseName'", LinearLayout.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tfLoadCheck = Utils.findRequiredViewAsType(source, R.id.tf_load_check, "field 'tfLoadCheck'", TagFlowLayout.class);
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
    // The confirm button feeds the same onViewClicked handler as the back icon, the selection rows
    // and the photo area.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, R.id.tv_remark_length, "field 'tvRemarkLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadCheckActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the activity from holding on to views in its hierarchy.
    target.ivBack = null;
    target.title = null;
    target.titleRight = null;
    target.toolbar = null;
    target.tvDriverName = null;
    target.llDriverName = null;
    target.tvTransmeansName = null;
    target.llTransmeansName = null;
    target.tvWarehouseName = null;
    target.llWarehouseName = null;
    target.tfLoadCheck = null;
    target.rvImages = null;
    target.rlTakePhoto = null;
    target.btnConfirm = null;
    target.etRemark = null;
    target.tvRemarkLength = null;

    // Detaching each listener matters because each anonymous listener captured the activity, so a
    // view left with its listener would keep the activity reachable.
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
  }
}
