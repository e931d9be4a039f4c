/*
 * Configures the device's scanner service by broadcasting settings intents. Each setter sends its
 * own broadcast that carries only its own extras. setOutputMode also names the action and the
 * extra key that scan results come back under, so a receiver must register for that action and
 * read that key.
 */
package com.lorromex.gacwms.common;

import android.content.Context;
import android.content.Intent;

/**
 * 扫描头设置接口：以广播 com.android.scanner.service_settings（设置放在extra中）把本页面的设置发给设备的扫描服务
 */
public class ScannerInterface {

    private static final String ACTION_SETTINGS = "com.android.scanner.service_settings";
    //扫描结果广播（各页面自行注册接收）
    private static final String ACTION_RESULT = "android.intent.action.SCANRESULT";
    private static final String EXTRA_RESULT = "value";

    //输出方式：0 键盘输入（焦点框），1 广播输出
    private static final String EXTRA_OUTPUT_MODE = "output_mode";
    private static final String EXTRA_RESULT_ACTION = "result_action";
    private static final String EXTRA_RESULT_KEY = "result_key";
    //扫描失败是否提示音
    private static final String EXTRA_FAILURE_BEEP = "failure_beep";

    private Context mContext;

    public ScannerInterface(Context context) {
        // Uses the application context so that a kept instance does not hold on to an activity,
        // and falls back to the given context if that is null.
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 设置扫描结果输出方式（1：广播）
     */
    public void setOutputMode(int mode) {
        Intent intent = new Intent(ACTION_SETTINGS);
        intent.putExtra(EXTRA_OUTPUT_MODE, mode);
        intent.putExtra(EXTRA_RESULT_ACTION, ACTION_RESULT);
        intent.putExtra(EXTRA_RESULT_KEY, EXTRA_RESULT);
        mContext.sendBroadcast(intent);
    }

    /**
     * 扫描失败时是否播放提示音
     */
    public void enableFailurePlayBeep(boolean enable) {
        Intent intent = new Intent(ACTION_SETTINGS);
        intent.putExtra(EXTRA_FAILURE_BEEP, enable);
        mContext.sendBroadcast(intent);
    }
}
