/*
 * Holds one driver record from the driver query: an integer id, a name and a code string, reached
 * through unchecked getters and setters.
 */
package com.lorromex.gacwms.model.load;

/**
 * 司机（driver_query）
 */
public class DriverBean {

    private int id;
    private String name;
    private String code;//身份证号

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
