/*
 * Holds one plan record made of a make number and type, planned and real quantities, a state flag
 * and ids. It is a flat data holder with getters and setters, and nothing computes or validates
 * any field. An int never set reads as 0, and a string never set reads as null.
 */
package com.lorromex.gacwms.model.inventory;

//盘点计划查询
public class InventoryPlanBean {

    private TlsBean _tls;
    private int id;
    private InnerMapBean innerMap;
    private String makeNo;
    private String makeType;
    /**
     * planQty and realQty are separate ints, and no difference or completion is derived here; a
     * realQty that was never set reads as 0, the same as a counted zero, so a plan of 10 shows 0
     * real either way.
     */
    private int planQty;
    private int programId;
    private int requestId;
    private String stateFlag;
    private int realQty;

    public int getRealQty() {
        return realQty;
    }

    public void setRealQty(int realQty) {
        this.realQty = realQty;
    }

    public TlsBean get_tls() {
        return _tls;
    }

    public void set_tls(TlsBean _tls) {
        this._tls = _tls;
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

    public String getMakeNo() {
        return makeNo;
    }

    public void setMakeNo(String makeNo) {
        this.makeNo = makeNo;
    }

    public String getMakeType() {
        return makeType;
    }

    public void setMakeType(String makeType) {
        this.makeType = makeType;
    }

    public int getPlanQty() {
        return planQty;
    }

    public void setPlanQty(int planQty) {
        this.planQty = planQty;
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

    /**
     * TlsBean and InnerMapBean declare no fields, so _tls and innerMap carry nothing beyond being
     * null or not.
     */
    public static class TlsBean {
    }

    public static class InnerMapBean {
    }
}
