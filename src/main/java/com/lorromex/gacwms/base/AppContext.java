/*
 * Application subclass that, when the process starts, stores the application context in a static
 * field for use outside any Activity and initialises SQLiteUtil with this application.
 */
package com.lorromex.gacwms.base;

import android.app.Application;
import android.content.Context;

import com.lorromex.gacwms.utils.SQLiteUtil;

/**
 * 全局Application
 */
public class AppContext extends Application {

    /**
     * 全局上下文（ToastUtil、TmsApiClient等使用）
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        //初始化数据库（字典项）
        SQLiteUtil.init(this);
    }
}
