/*
 * Maps the TMS login reply: an integer code, a message, and a nested user record that holds a name
 * and a type.
 */
package com.lorromex.gacwms.model;

/**
 * tms登录接口返回数据
 */
public class TmsResponseBean {

    /**
     * code : 0
     * msg : string
     * data : {"userName":"string","userType":"string"}
     */
    private int code;
    private String msg;
    /**
     * Stays null unless set, so check getData() for null before reading its fields.
     */
    private DataBean data;

    /**
     * A primitive int, so a reply without a code reads as 0.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * tms用户
     */
    public static class DataBean {
        private String userName;
        private String userType;//用户类型

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
