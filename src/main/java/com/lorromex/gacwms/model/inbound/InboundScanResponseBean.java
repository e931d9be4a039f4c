/*
 * Carries one message string from an inbound scan; the constructor sets it and the setter can
 * change it.
 */
package com.lorromex.gacwms.model.inbound;

/**
 * 入库扫描结果消息
 */
public class InboundScanResponseBean {

    private String msg;

    public InboundScanResponseBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
