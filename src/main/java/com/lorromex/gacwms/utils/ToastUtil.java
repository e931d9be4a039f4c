/*
 * Shows a short toast on the application context, and silently skips an empty message or a missing
 * context.
 */
package com.lorromex.gacwms.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorromex.gacwms.base.AppContext;

/**
 * Toast工具类
 */
public class ToastUtil {

    public static void showToast(String msg) {
        if (AppContext.appContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(AppContext.appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
