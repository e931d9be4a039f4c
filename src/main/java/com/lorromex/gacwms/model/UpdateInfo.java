/*
 * Wraps the version-check reply: a data object whose only field is the build version number, kept
 * as a string.
 */
package com.lorromex.gacwms.model;

/**
 * 版本更新信息
 */
public class UpdateInfo {

    /**
     * data : {"buildVersionNo":"23"}
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 版本数据
     */
    public static class DataBean {
        /**
         * Kept as text, so parse it before comparing versions by size: as strings, "23" sorts
         * before "3".
         */
        private String buildVersionNo;//版本号

        public String getBuildVersionNo() {
            return buildVersionNo;
        }

        public void setBuildVersionNo(String buildVersionNo) {
            this.buildVersionNo = buildVersionNo;
        }
    }
}
