package com.lorromex.gacwms.activity.quality;

import com.lorromex.gacwms.R;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;

public class QualityLossRegisterActivity extends BaseMvpActivity{
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qualist_loss_register;
    }

    @Override
    protected void onView() {

    }
}
