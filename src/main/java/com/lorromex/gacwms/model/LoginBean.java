/*
 * Holds the login reply as two lists: menu permissions, each a first-level code with its
 * second-level codes, and dictionary entries. Each dictionary entry mixes fields from the reply
 * with three device-side fields (qualified, selectedItem, input) that screens fill in. All members
 * are plain getters and setters with no checks, so an absent list or string stays null.
 */
package com.lorromex.gacwms.model;

import java.util.List;

/**
 * 登录接口返回数据（菜单权限、字典项）
 */
public class LoginBean {

    /**
     * meanus : [{"code":"M1","subs":["A1","A2"]}]
     * dicts : [{"did":1,"type":"move_type","code":"01","name":"string","customerCode":"string","pcode":"string","item":"string","sort":"string"}]
     */
    private List<MeanusBean> meanus;
    /**
     * Null until set, and this class never creates an empty list in its place, so callers must
     * null-check before iterating.
     */
    private List<DictsBean> dicts;

    public List<MeanusBean> getMeanus() {
        return meanus;
    }

    public void setMeanus(List<MeanusBean> meanus) {
        this.meanus = meanus;
    }

    public List<DictsBean> getDicts() {
        return dicts;
    }

    /**
     * Replaces the whole list at once; passing null clears it.
     */
    public void setDicts(List<DictsBean> dicts) {
        this.dicts = dicts;
    }

    /**
     * 菜单权限
     */
    public static class MeanusBean {
        private String code;//一级菜单编码，如M1
        private List<String> subs;//二级菜单编码，如A1

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Returns the stored list itself, so a caller's changes to it show up in this bean.
         */
        public List<String> getSubs() {
            return subs;
        }

        public void setSubs(List<String> subs) {
            this.subs = subs;
        }
    }

    /**
     * 字典项
     */
    public static class DictsBean {
        /**
         * A primitive int, so an entry without a did reads as 0 rather than null.
         */
        private int did;
        private String type;//字典类型
        private String code;
        private String name;
        private String customerCode;//客户编码
        private String pcode;//父级did
        private String item;//可选项，"/"分隔
        private String sort;//"01"需要输入
        /**
         * The three fields below start as false, null and null, and change only through their
         * setters.
         */
        private boolean qualified;//本地：是否合格
        private String selectedItem;//本地：选中的选项
        private String input;//本地：输入内容

        public int getDid() {
            return did;
        }

        public void setDid(int did) {
            this.did = did;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public String getPcode() {
            return pcode;
        }

        public void setPcode(String pcode) {
            this.pcode = pcode;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        /**
         * Returns false until setQualified(true) is called, because boolean fields default to
         * false.
         */
        public boolean isQualified() {
            return qualified;
        }

        public void setQualified(boolean qualified) {
            this.qualified = qualified;
        }

        public String getSelectedItem() {
            return selectedItem;
        }

        public void setSelectedItem(String selectedItem) {
            this.selectedItem = selectedItem;
        }

        public String getInput() {
            return input;
        }

        public void setInput(String input) {
            this.input = input;
        }
    }
}
