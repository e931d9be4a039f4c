/*
 * Hooks a presenter into the activity lifecycle: once the base class has set up the screen,
 * onCreate builds the presenter and calls onView, and onDestroy detaches the presenter and drops
 * it.
 */
package com.lorromex.gacwms.base;

import android.os.Bundle;

/**
 * MVP页面基类：子类实现getLayoutId、createPresenter、onView
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //父类中已完成 setContentView 与 ButterKnife 绑定
        super.onCreate(savedInstanceState);
        // The presenter is created before onView, so onView can already use mPresenter, which may
        // be null.
        mPresenter = createPresenter();
        onView();
    }

    /**
     * 创建Presenter，可返回null
     */
    protected abstract P createPresenter();

    /**
     * 初始化界面（此时控件已绑定）
     */
    protected abstract void onView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This null check covers subclasses whose createPresenter returns null.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}
