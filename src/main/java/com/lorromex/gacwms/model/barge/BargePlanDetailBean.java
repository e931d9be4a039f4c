/*
 * Holds one plan row linking a vincode to a source bin (srcbin) and a destination bin (destbin)
 * under a plan number, together with move type, state, ids and vehicle colour and type. It is a
 * flat data holder with paired getters and setters and no logic, so fields are neither derived nor
 * checked; ints never set read as 0 and strings as null.
 */
package com.lorromex.gacwms.model.barge;

public class BargePlanDetailBean {

    private TlsBean _tls;
    /**
     * The destination is held twice, as this name and as destBinId; nothing ties them together, so
     * setting one leaves the other unchanged and the two may disagree.
     */
    private String destbin;
    private int id;
    private InnerMapBean innerMap;
    private String moveType;
    private String planNo;
    private int programId;
    private int requestId;
    private String srcbin;
    private String stateFlag;
    private String vincode;
    /**
     * A primitive int, so 0 cannot be told apart from an id that was never set.
     */
    private int destBinId;

    /**
     * vehicleColor and vehicleType are plain strings; this class enforces no fixed set of values
     * for either.
     */
    private String vehicleColor;
    private String vehicleType;

    public TlsBean get_tls() {
        return _tls;
    }

    public void set_tls(TlsBean _tls) {
        this._tls = _tls;
    }

    public String getDestbin() {
        return destbin;
    }

    public void setDestbin(String destbin) {
        this.destbin = destbin;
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

    public String getMoveType() {
        return moveType;
    }

    public void setMoveType(String moveType) {
        this.moveType = moveType;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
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

    public String getSrcbin() {
        return srcbin;
    }

    public void setSrcbin(String srcbin) {
        this.srcbin = srcbin;
    }

    public String getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(String stateFlag) {
        this.stateFlag = stateFlag;
    }

    public String getVincode() {
        return vincode;
    }

    public void setVincode(String vincode) {
        this.vincode = vincode;
    }

    public int getDestBinId() {
        return destBinId;
    }

    public void setDestBinId(int destBinId) {
        this.destBinId = destBinId;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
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
