/*
 * Finds the widgets of a bin query screen in a given view tree, stores them in the activity's
 * fields, and sends clicks on the back icon and the right-hand title text to the activity's
 * onViewClicked. The two clickable views are also kept here so that unbind can detach their
 * listeners. unbind is meant to run once: afterwards the activity's widget fields are null, and a
 * second call throws.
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.gacwms.R;

public class BinQueryActivity_ViewBinding implements Unbinder {
    private BinQueryActivity target;

    private View view2131230950;
    private View view2131231206;

    @UiThread
    public BinQueryActivity_ViewBinding(BinQueryActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BinQueryActivity_ViewBinding(final BinQueryActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message raised when the id is missing or the
        // view has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so that unbind can remove the click listener from this exact view.
        view2131230950 = view;
        // A debouncing listener drops a rapid second tap, so a double tap does not trigger
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both clickable views share this handler, so onViewClicked has to tell them apart
                // by the clicked view, for example by its id.
                target.onViewClicked(clicked);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        view2131231206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.spWh = Utils.findRequiredViewAsType(source, R.id.sp_wh, "field 'spWh'", Spinner.class);
        target.spZone = Utils.findRequiredViewAsType(source, R.id.sp_zone, "field 'spZone'", Spinner.class);
        target.spArea = Utils.findRequiredViewAsType(source, R.id.sp_area, "field 'spArea'", Spinner.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.etBin = Utils.findRequiredViewAsType(source, R.id.et_bin, "field 'etBin'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BinQueryActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.title = null;
        target.titleRight = null;
        target.toolbar = null;
        target.spWh = null;
        target.spZone = null;
        target.spArea = null;
        target.rvList = null;
        target.srlRefresh = null;
        target.etBin = null;

        // Clearing the listeners releases the anonymous handlers that capture target, so views
        // that outlive the activity do not keep it reachable.
        view2131230950.setOnClickListener(null);
        view2131230950 = null;
        view2131231206.setOnClickListener(null);
        view2131231206 = null;
    }
}
