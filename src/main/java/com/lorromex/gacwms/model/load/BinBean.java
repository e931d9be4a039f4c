/*
 * Holds one bin record: an integer id, the bin's name and the name of the zone it belongs to, with
 * plain accessors.
 */
package com.lorromex.gacwms.model.load;

/**
 * 库位
 */
public class BinBean {

    /**
     * Reads as 0 until it is set.
     */
    private int id;
    private String name;
    private String zoneName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
