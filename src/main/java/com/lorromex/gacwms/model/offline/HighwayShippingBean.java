/*
 * Describes one vehicle move between a source and a destination, each given as a warehouse name,
 * warehouse id and bin id. It also carries a VIN code, a road flag and program and request ids.
 * Every accessor only stores or returns its own field, so values can be set in any order. Nothing
 * checks that source and destination differ or that an id matches its name.
 */
package com.lorromex.gacwms.model.offline;

public class HighwayShippingBean {

    /**
     * destBinId : 0
     * destWarehouseName : string
     * destWhId : 0
     * id : 0
     * innerMap : {}
     * programId : 0
     * requestId : 0
     * srcBinId : 0
     * srcWarehouseName : string
     * srcWhId : 0
     * vincode : string
     */

    private int destBinId;
    private String destWarehouseName;
    private int destWhId;
    private int id;
    private InnerMapBean innerMap;
    private int programId;
    private int requestId;
    private int srcBinId;
    private String srcWarehouseName;
    private int srcWhId;
    private String vincode;
    /**
     * Held as text, not as a boolean; the code accepts any string or null.
     */
    private String isRoad;

    public String getIsRoad() {
        return isRoad;
    }

    public void setIsRoad(String isRoad) {
        this.isRoad = isRoad;
    }

    /**
     * Where the field is declared makes no difference. Its empty TlsBean type keeps no content,
     * only whether the reference is null.
     */
    private TlsBean _tls;

    public TlsBean get_tls() {
        return _tls;
    }

    public void set_tls(TlsBean _tls) {
        this._tls = _tls;
    }

    public int getDestBinId() {
        return destBinId;
    }

    public void setDestBinId(int destBinId) {
        this.destBinId = destBinId;
    }

    public String getDestWarehouseName() {
        return destWarehouseName;
    }

    public void setDestWarehouseName(String destWarehouseName) {
        this.destWarehouseName = destWarehouseName;
    }

    public int getDestWhId() {
        return destWhId;
    }

    public void setDestWhId(int destWhId) {
        this.destWhId = destWhId;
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

    public int getSrcBinId() {
        return srcBinId;
    }

    public void setSrcBinId(int srcBinId) {
        this.srcBinId = srcBinId;
    }

    public String getSrcWarehouseName() {
        return srcWarehouseName;
    }

    public void setSrcWarehouseName(String srcWarehouseName) {
        this.srcWarehouseName = srcWarehouseName;
    }

    public int getSrcWhId() {
        return srcWhId;
    }

    public void setSrcWhId(int srcWhId) {
        this.srcWhId = srcWhId;
    }

    public String getVincode() {
        return vincode;
    }

    public void setVincode(String vincode) {
        this.vincode = vincode;
    }

    /**
     * Static, so these can be built without an enclosing HighwayShippingBean.
     */
    public static class TlsBean {
    }

    public static class InnerMapBean {
    }
}
