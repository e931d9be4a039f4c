/*
 * Holds shared settings: the server address and endpoint paths used by ApiStores, page size,
 * request timeout, task state codes and the scanner broadcast keys.
 */
package com.lorromex.gacwms.api;

import android.support.annotation.StringDef;

public interface Constant {
    /**
     * 公网访问地址
     */
     String BASE_URL = "http://203.0.113.5";

    /**
     * app接口api地址
     */
    String BASE_APP_INTERFACE = "/ems/api/public/gbl/app/app.do";

    int PAGE_SIZE = 10;

    String CANCELED = "03";//已取消
    String EXECUTED = "02";//已完成
    String EXECUTING = "01";//执行中
    String WAITING = "00";//待执行

    /**
     * Thirty seconds, written in milliseconds.
     */
    int HTTP_TIME = 1000 * 30;

    String SCN_CUST_ACTION_SCODE = "com.android.server.scannerservice.broadcast";
    String SCN_CUST_EX_SCODE = "scannerdata";

    /**
     * Limits String values annotated with State to the four task state codes.
     */
    @StringDef({WAITING, EXECUTING, EXECUTED, CANCELED})
    @interface State {
    }

    /**
     * tms登录地址
     */
    String Base_TMS_LOGIN_URL = "/ems/api/public/miniApp/common/login";

}
