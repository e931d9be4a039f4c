/*
 * Holds one interface response as three strings, a message, a status and the result data, each
 * with a getter and a setter.
 */
package com.lorromex.gacwms.model;

/**
 * @描述 接口返回数据Bean
 */

public class BaseResponseBean {
    private String Msg;
    private String Status;
    private String ResData;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getResData() {
        return ResData;
    }

    public void setResData(String resData) {
        ResData = resData;
    }
}
