package com.lorromex.gacwms.base;

import io.reactivex.disposables.Disposable;

/**
 * 页面与请求生命周期的绑定（ApiCallback使用）
 */
public interface BaseImpl {

    /**
     * 页面onStop时取消的请求
     */
    boolean addRxStop(Disposable disposable);

    /**
     * 页面onDestroy时取消的请求
     */
    boolean addRxDestroy(Disposable disposable);
}
