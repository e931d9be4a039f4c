/*
 * Holds one car-carrier vehicle: its id, plate code and name, plus the id and name of its carrier
 * and the id and name of its driver. Ids and names are separate fields, so setting one does not
 * update the other.
 */
package com.lorromex.gacwms.model.load;

/**
 * 轿运车
 */
public class TransmeansBean {

    private int id;
    private String code;//车牌号
    private String name;
    /**
     * transcorpId and driverId are ints, so an unset link reads as 0, not null.
     */
    private int transcorpId;
    private String transcorpName;//承运商
    private int driverId;
    private String driverName;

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

    public int getTranscorpId() {
        return transcorpId;
    }

    public void setTranscorpId(int transcorpId) {
        this.transcorpId = transcorpId;
    }

    public String getTranscorpName() {
        return transcorpName;
    }

    public void setTranscorpName(String transcorpName) {
        this.transcorpName = transcorpName;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
}
