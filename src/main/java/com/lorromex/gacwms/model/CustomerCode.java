/*
 * Lists customer codes, each with a Chinese display name. The static lookups scan values() in
 * declaration order and compare against flag.
 */
package com.lorromex.gacwms.model;

public enum CustomerCode {

    GHAC("GHAC", "广汽本田"),
    ACURA("ACURA", "广汽讴歌"),
    GTMC("GTMC", "已广汽丰田"),
    FTMS("FTMS", "一汽丰田"),
    TOYOTA("TOYOTA", "进口丰田"),
    GAMC("GAMC", "广汽传祺"),
    GMMC("GMMC", "广汽三菱"),
    GAC_FCA_SCM("GAC-FCA-SCM", "广汽菲克"),
    GAC_FCA_GSL("GAC-FCA-GSL", "长沙菲克"),
    GACNE("GBL-GACNE", "广汽新能源"),
    QTKH("QTKH", "其他客户"),

    ;
    /**
     * These defaults never survive, because the constructor always overwrites both fields.
     */
    private String flag = "0";
    private String desc = "";


    private CustomerCode(String flag, String desc) {
        this.flag = flag;
        this.desc = desc;
    }

    public String getValue() {
        return this.flag;
    }

    /**
     * 返回描述
     */
    public String getDisplay() {
        return this.desc;
    }


    /**
     * 根据主数据返回CODE
     */
    public static CustomerCode getInstance() {
        if (CustomerCode.values() == null || CustomerCode.values().length == 0) {
            return null;
        }
        // Returns the first declared constant, GHAC.
        return CustomerCode.values()[0];
    }


    /**
     * 根据Value返回描述
     */
    public static String getDisplay(String value) {
        if (value == null || "".equals(value.trim())) {
            return "";
        }
        for (CustomerCode st : CustomerCode.values()) {
            // The match is exact and case-sensitive, so "ghac" or an unknown code falls through to
            // an empty string.
            if (value.equals(st.flag)) {
                return st.desc;
            }
        }
        return "";
    }

    /**
     * The argument is only checked for being null or blank. The output lists every constant as a
     * JSON-style object whose keys are prefixed with d, e.g. {"dGHAC":"广汽本田",...,"dQTKH":"其他客户"}.
     */
    public static String getDisplays(String value) {
        if (value == null || "".equals(value.trim())) {
            return "";
        }

        String str = "";
        int len = CustomerCode.values().length;
        if (len > 0) {
            str += "{";
            for (CustomerCode st : CustomerCode.values()) {
                str += "\"d" + st.flag + "\":" + "\"" + st.desc + "\",";
            }
            // Cutting at the last comma removes the trailing comma left by the loop before the
            // closing brace is added.
            str = str.substring(0, str.lastIndexOf(',')) + "}";
        }
        return str;
    }


}
