/*
 * Holds one loading-check record's id and its list of check items. Each item carries its name, a
 * status code, the name of the user who checked it, and a time value. All fields are plain
 * accessors, so the list stays null until set.
 */
package com.lorromex.gacwms.model.load;

import java.util.List;

/**
 * 装车点检记录明细
 */
public class LoadCheckDetailBean {

    private int id;
    /**
     * Null until setList is called, so check it for null before iterating.
     */
    private List<ListBean> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 点检项
     */
    public static class ListBean {
        private int id;
        private String checkItemName;
        private String checkStatus;//"00"未检查 "01"合格 "02"不合格
        private String checkUserName;
        /**
         * Stored as a raw long with no unit conversion here, and it reads as 0 when never set.
         */
        private long checkDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCheckItemName() {
            return checkItemName;
        }

        public void setCheckItemName(String checkItemName) {
            this.checkItemName = checkItemName;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getCheckUserName() {
            return checkUserName;
        }

        public void setCheckUserName(String checkUserName) {
            this.checkUserName = checkUserName;
        }

        public long getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(long checkDate) {
            this.checkDate = checkDate;
        }
    }
}
