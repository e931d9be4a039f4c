/*
 * Holds one summary row from a maintenance query: record id, type name, state flag, bin, vehicle
 * type, VIN code, starting user and start time, plus numeric program and request ids. Its fields
 * match DetailBean in MaintainDetailBean except that it has no end date, no end user and no
 * vehicle colour, so copying between the two has to leave those out. The _tls and innerMap types
 * also differ, so copying them needs new objects. Getters return stored values as they are, and
 * setters accept any value without checks.
 */
package com.lorromex.gacwms.model.librarywork;

/**
 *
 * 单据查询车辆实体
 */
public class MaintainQueryBean {

    /**
     * _tls : {}
     * beginDate : 0
     * beginUserName : string
     * binName : string
     * id : 0
     * innerMap : {}
     * maintainTypeName : string
     * programId : 0
     * requestId : 0
     * stateFlag : string
     * vehicleType : string
     * vincode : string
     */

    private TlsBean _tls;
    /**
     * A long, so values above the int limit of 2147483647 fit. An unset value reads 0, not null.
     */
    private long beginDate;
    private String beginUserName;
    private String binName;
    private int id;
    /**
     * Its own empty InnerMapBean, distinct from the same-named class in the other beans, so it
     * cannot be assigned across them.
     */
    private InnerMapBean innerMap;
    private String maintainTypeName;
    private int programId;
    private int requestId;
    /**
     * Free text with no allowed set enforced here; null when never set.
     */
    private String stateFlag;
    private String vehicleType;
    private String vincode;

    public TlsBean get_tls() {
        return _tls;
    }

    public void set_tls(TlsBean _tls) {
        this._tls = _tls;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginUserName() {
        return beginUserName;
    }

    public void setBeginUserName(String beginUserName) {
        this.beginUserName = beginUserName;
    }

    public String getBinName() {
        return binName;
    }

    public void setBinName(String binName) {
        this.binName = binName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public InnerMapBean getInnerMap() {
        return innerMap;
    }

    public void setInnerMap(InnerMapBean innerMap) {
        this.innerMap = innerMap;
    }

    public String getMaintainTypeName() {
        return maintainTypeName;
    }

    public void setMaintainTypeName(String maintainTypeName) {
        this.maintainTypeName = maintainTypeName;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(String stateFlag) {
        this.stateFlag = stateFlag;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVincode() {
        return vincode;
    }

    public void setVincode(String vincode) {
        this.vincode = vincode;
    }

    public static class TlsBean {
    }

    public static class InnerMapBean {
    }
}
