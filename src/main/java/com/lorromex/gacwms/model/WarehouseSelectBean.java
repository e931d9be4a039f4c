/*
 * Holds one warehouse choice: an integer id plus a code and a display name. Every field is read
 * and set through plain accessors with no checks.
 */
package com.lorromex.gacwms.model;

/**
 * 仓库选择（wh_select）
 */
public class WarehouseSelectBean {

    /**
     * Defaults to 0 when it is never set.
     */
    private int id;
    private String warehouseCode;
    private String warehouseName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
