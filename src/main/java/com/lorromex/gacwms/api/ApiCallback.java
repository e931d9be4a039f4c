/*
 * Acts as the RxJava observer for raw response bodies: the request's Disposable is handed to the
 * page, each body is parsed as a JSON envelope and routed to onSuccess or onFailure by its status,
 * and errors become toasts by exception type. onFinish follows onError or onComplete, so
 * subclasses implement three hooks.
 */
package com.lorromex.gacwms.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorromex.gacwms.base.BaseImpl;
import com.lorromex.gacwms.model.BaseResponseBean;
import com.lorromex.gacwms.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

public abstract class ApiCallback implements Observer<ResponseBody> {
    /**
     * Both constructors cast the Context to this, so a Context that is not a BaseImpl fails with
     * ClassCastException.
     */
    private BaseImpl mBaseImpl;
    /**
     * baseResponse字段类型不确定时会用到
     **/
    private Class<?> clazz = null;

    /**
     * 默认bean中一定有baseResponse的字段
     * 如果有特殊情况，bean中baseResponse字段比较特殊的情况下可以传其他自己的BEAN
     */
    public ApiCallback(Context con) {
        this.mBaseImpl = (BaseImpl) con;
    }

    /**
     * baseResponse不确定时可传此方法
     *
     * @param con
     * @param clazz 已知的BaseResponseBean实体类
     */
    public ApiCallback(Context con, Class<?> clazz) {
        // When set, onNext parses into this class and casts the result to BaseResponseBean, so it
        // must be that class or a subclass.
        this.clazz = clazz;
        this.mBaseImpl = (BaseImpl) con;
    }

    /**
     * 在页面销毁的时候是否这个请求也销毁
     */
    private boolean isAddInStop = false;

    @Override
    public void onSubscribe(Disposable d) {
        if (isAddInStop) {
            mBaseImpl.addRxStop(d);
        } else {
            mBaseImpl.addRxDestroy(d);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A null throwable shows nothing. ConnectException is tested before SocketException, its
        // superclass, and SocketTimeoutException before IOException, which it extends, so each
        // gets its own message.
        if (e != null) {
            if (e instanceof UnknownHostException || e instanceof ConnectException) {
                ToastUtil.showToast("网络不可用！请检查网络连接！");
            } else if (e instanceof SocketTimeoutException) {
                ToastUtil.showToast("请求超时！");
            } else if (e instanceof SocketException) {
                ToastUtil.showToast("连接服务器失败！请稍后再试！");
            } else if (e instanceof IOException) {
                ToastUtil.showToast("连接服务器失败！请稍后再试！！");
            } else {
                ToastUtil.showToast("连接服务器失败！请稍后再试！");
            }
        }
        // RxJava ends a stream with onError or onComplete, not both, so onFinish runs once per
        // request.
        onFinish();
    }

    @Override
    public void onNext(ResponseBody value) {

        try {
            String onNext = value.string();
            // An empty body skips parsing and reaches onFailure with an empty message.
            if (onNext.equals("")) {
                onFailure("");
            } else if (clazz == null) {
                Gson gson = new GsonBuilder().create();
                BaseResponseBean bean = gson.fromJson(onNext, BaseResponseBean.class);
                // Only status "Y" counts as success; resData reaches onSuccess as a raw string,
                // and any other status passes msg to onFailure.
                if ("Y".equals(bean.getStatus())) {
                    onSuccess(bean.getResData());
                } else {
                    onFailure(bean.getMsg());
                }
            } else {
                Gson gson = new GsonBuilder().create();
                BaseResponseBean bean = (BaseResponseBean) gson.fromJson(onNext, clazz);
                if ("Y".equals(bean.getStatus())) {
                    onSuccess(bean.getResData());
                } else {
                    onFailure(bean.getMsg());

                }
            }
        } catch (IOException e) {
            // A read failure is only printed, so no callback runs for it.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    public abstract void onSuccess(String res);

}
