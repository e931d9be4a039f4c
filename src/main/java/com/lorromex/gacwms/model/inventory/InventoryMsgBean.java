/*
 * Pairs a bin name with a vincode, an identical string and a real quantity in a plain holder with
 * getters and setters and no checks.
 */
package com.lorromex.gacwms.model.inventory;

//库位实例信息PDA查询
public class InventoryMsgBean {
    private String binName;
    private String identical;
    private String vincode;
    /**
     * A primitive int that defaults to 0; negative values are stored as given.
     */
    private int realQty;

    public String getBinName() {
        return binName;
    }

    public void setBinName(String binName) {
        this.binName = binName;
    }

    public String getIdentical() {
        return identical;
    }

    public void setIdentical(String identical) {
        this.identical = identical;
    }

    public String getVincode() {
        return vincode;
    }

    public void setVincode(String vincode) {
        this.vincode = vincode;
    }

    public int getRealQty() {
        return realQty;
    }

    public void setRealQty(int realQty) {
        this.realQty = realQty;
    }
}
