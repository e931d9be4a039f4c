package com.lorromex.gacwms.base;

/**
 * MVP中的Presenter基类（各页面目前都返回null）
 */
public class BasePresenter {

    /**
     * 页面销毁时调用
     */
    public void detachView() {
    }
}
