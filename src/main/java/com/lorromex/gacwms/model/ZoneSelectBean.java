/*
 * Holds one zone choice as an integer id and a display name, with plain getters and setters.
 */
package com.lorromex.gacwms.model;

/**
 * 库区选择（zone_select）
 */
public class ZoneSelectBean {

    private int id;
    private String name;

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
}
