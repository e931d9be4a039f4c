/*
 * Plain holder for one area choice: an integer id and a display name, filled through its setters.
 */
package com.lorromex.gacwms.model;

/**
 * 区域选择（area_select）
 */
public class AreaSelectBean {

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
