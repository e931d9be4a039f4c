/*
 * Holds one vehicle stock record: type, colour, bin and warehouse names, lock flag, VIN code,
 * receive time and numeric program and request ids. Each setter stores its argument and each
 * getter returns it unchanged. No method reads another field, so setters can be called in any
 * order, and nothing is checked or converted. The two nested types have no fields, so any content
 * placed in them is dropped.
 */
package com.lorromex.gacwms.model.librarywork;

public class InventoryQueryBean {


    /**
     * binName : string
     * _tls : {}
     * innerMap : {}
     * programId : 0
     * receiveInDate : 0
     * requestId : 0
     * vincode : string
     */

    private String vehicleType;
    private String vehicleColor;
    private String binName;
    /**
     * Typed as an empty class, so only whether the reference is null survives. The getter and
     * setter keep the underscore, so the bean property is named _tls like the field.
     */
    private TlsBean _tls;
    private InnerMapBean innerMap;
    /**
     * The int ids default to 0, so an id that was never set reads the same as an explicit 0.
     */
    private int programId;
    /**
     * Kept as a long with no conversion. An int field such as programId could not hold a value
     * like 3000000000, since that is above 2147483647; this field can.
     */
    private long receiveInDate;
    private int requestId;
    private String vincode;
    private String warehouseName;
    private String wmsLockFlag;

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getBinName() {
        return binName;
    }

    public void setBinName(String binName) {
        this.binName = binName;
    }

    public TlsBean get_tls() {
        return _tls;
    }

    public void set_tls(TlsBean _tls) {
        this._tls = _tls;
    }

    public InnerMapBean getInnerMap() {
        return innerMap;
    }

    public void setInnerMap(InnerMapBean innerMap) {
        this.innerMap = innerMap;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public long getReceiveInDate() {
        return receiveInDate;
    }

    public void setReceiveInDate(long receiveInDate) {
        this.receiveInDate = receiveInDate;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getVincode() {
        return vincode;
    }

    public void setVincode(String vincode) {
        this.vincode = vincode;
    }


    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWmsLockFlag() {
        return wmsLockFlag;
    }

    public void setWmsLockFlag(String wmsLockFlag) {
        this.wmsLockFlag = wmsLockFlag;
    }

    public static class TlsBean {
    }

    public static class InnerMapBean {
    }
}
