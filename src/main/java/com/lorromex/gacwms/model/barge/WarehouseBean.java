/*
 * Holds one entry of the area selection list: an integer id, a code and a name, each read and
 * written through unchecked accessors.
 */
package com.lorromex.gacwms.model.barge;

/**
 * 库区（区域选择列表）
 */
public class WarehouseBean {

    private int id;
    private String code;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
