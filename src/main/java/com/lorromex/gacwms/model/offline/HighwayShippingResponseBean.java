/*
 * Holds one shipment order as returned in a listing: order number, source and destination
 * warehouse names, state flag, user, quantity, start and end times, and numeric ids. It implements
 * Serializable, so an instance can be written with Java object serialization. Every field is a
 * primitive, a String, or a nested class that is also Serializable. Getters and setters only read
 * and write their own fields.
 */
package com.lorromex.gacwms.model.offline;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping members changes that value and makes objects written before the change
 * unreadable.
 */
public class HighwayShippingResponseBean implements Serializable {

    /**
     * _tls : {}
     * beginDate : 0
     * destWarehouseName : string
     * id : 0
     * innerMap : {}
     * offlineNo : string
     * programId : 0
     * quantity : 0
     * requestId : 0
     * srcWarehouseName : string
     * stateFlag : string
     * userName : string
     */

    private TlsBean _tls;
    private long beginDate;
    private String destWarehouseName;
    private int id;
    private InnerMapBean innerMap;
    private String offlineNo;
    private int programId;
    private int quantity;
    private int requestId;
    private String srcWarehouseName;
    private String stateFlag;
    private String userName;
    /**
     * Kept beside beginDate with no check that it is not earlier; an unset end reads 0.
     */
    private long endDate;

    public long getEndDate(){
        return endDate;
    }
    public void setEndDate(long endDate){
        this.endDate = endDate;
    }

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

    public String getDestWarehouseName() {
        return destWarehouseName;
    }

    public void setDestWarehouseName(String destWarehouseName) {
        this.destWarehouseName = destWarehouseName;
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

    public String getOfflineNo() {
        return offlineNo;
    }

    public void setOfflineNo(String offlineNo) {
        this.offlineNo = offlineNo;
    }

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getSrcWarehouseName() {
        return srcWarehouseName;
    }

    public void setSrcWarehouseName(String srcWarehouseName) {
        this.srcWarehouseName = srcWarehouseName;
    }

    public String getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(String stateFlag) {
        this.stateFlag = stateFlag;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Must stay Serializable: if _tls or innerMap held a non-null object of a type that is not,
     * writing the outer object would throw NotSerializableException.
     */
    public static class TlsBean implements Serializable{
    }

    public static class InnerMapBean implements Serializable{
    }
}
