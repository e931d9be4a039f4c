/*
 * Screen with no logic of its own: it supplies the activity_located_inbound_scan layout to the
 * base activity, with no presenter and an empty onView.
 */
package com.lorromex.gacwms.activity.inbound;

import com.lorromex.gacwms.R;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;

public class LocatedInboundScanActivity extends BaseMvpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_located_inbound_scan;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {

    }
}
