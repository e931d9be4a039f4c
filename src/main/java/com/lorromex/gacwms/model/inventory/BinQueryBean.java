/*
 * Carries a single bin name string, which stays null until setBinName is called.
 */
package com.lorromex.gacwms.model.inventory;

public class BinQueryBean {

    private String binName;

    public String getBinName() {
        return binName;
    }

    public void setBinName(String binName) {
        this.binName = binName;
    }
}
