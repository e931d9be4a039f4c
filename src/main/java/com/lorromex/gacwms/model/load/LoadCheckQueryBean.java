/*
 * Holds one row of the loading-check record list: the record id, the plan number, the carrier and
 * vehicle names, the user and driver names, a remark and the creation time. All fields are plain
 * accessors with no checks, so strings stay null and numbers stay 0 until they are set.
 */
package com.lorromex.gacwms.model.load;

/**
 * 装车点检记录
 */
public class LoadCheckQueryBean {

    private int id;
    private String planNo;
    private String transcorpName;
    private String transmeansName;
    private String userName;
    private String driveName;
    private String remark;
    /**
     * A raw long with no conversion in this class; it reads as 0 when never set.
     */
    private long creationDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public String getTranscorpName() {
        return transcorpName;
    }

    public void setTranscorpName(String transcorpName) {
        this.transcorpName = transcorpName;
    }

    public String getTransmeansName() {
        return transmeansName;
    }

    public void setTransmeansName(String transmeansName) {
        this.transmeansName = transmeansName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDriveName() {
        return driveName;
    }

    public void setDriveName(String driveName) {
        this.driveName = driveName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }
}
