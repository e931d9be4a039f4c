/*
 * Holds one shipment order header (order number, source and destination warehouse names, state
 * flag, user, start time, quantity, road flag) together with a list of per-vehicle entries in
 * details. setDetails and getDetails store and return the same List reference, so changes made
 * through either are shared, and null stays null. quantity is a separate field: the code neither
 * sets it from the size of details nor checks it against that size, so a header with quantity 3
 * and two entries is accepted as it is. Each nested type declares its own holder classes.
 */
package com.lorromex.gacwms.model.offline;

import java.util.List;

public class HighwayShippingDetailBean {


    /**
     * _tls : {}
     * beginDate : 0
     * destWarehouseName : string
     * details : [{"_tls":{},"id":0,"innerMap":{},"programId":0,"requestId":0,"vincode":"string"}]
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
    private String isRoad;
    private TlsBean _tls;
    /**
     * Start time as a long; an unset value reads 0. Unlike HighwayShippingResponseBean, this class
     * has no end time.
     */
    private long beginDate;
    private String destWarehouseName;
    private int id;
    private InnerMapBean innerMap;
    private String offlineNo;
    private int programId;
    /**
     * An unset value reads 0, and negative values are not rejected.
     */
    private int quantity;
    private int requestId;
    private String srcWarehouseName;
    private String stateFlag;
    private String userName;
    private List<DetailsBean> details;

    public String getIsRoad() {
        return isRoad;
    }

    public void setIsRoad(String isRoad) {
        this.isRoad = isRoad;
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

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * One entry per vehicle, keyed by vincode. Its id and requestId are independent of the
     * header's, and nothing checks that they match.
     */
    public static class DetailsBean {
        /**
         * _tls : {}
         * id : 0
         * innerMap : {}
         * programId : 0
         * requestId : 0
         * vincode : string
         */

        private TlsBeanX _tls;
        private int id;
        private InnerMapBeanX innerMap;
        private int programId;
        private int requestId;
        private String vincode;

        public TlsBeanX get_tls() {
            return _tls;
        }

        public void set_tls(TlsBeanX _tls) {
            this._tls = _tls;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public InnerMapBeanX getInnerMap() {
            return innerMap;
        }

        public void setInnerMap(InnerMapBeanX innerMap) {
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

        public String getVincode() {
            return vincode;
        }

        public void setVincode(String vincode) {
            this.vincode = vincode;
        }

        /**
         * Unlike the other holder types, this one has a field, so an object arriving as an entry's
         * _tls keeps its $ref string.
         */
        public static class TlsBeanX {

            /**
             * $ref : $.details[0]._tls
             */

            private String $ref;

            public String get$ref() {
                return $ref;
            }

            public void set$ref(String $ref) {
                this.$ref = $ref;
            }
        }

        public static class InnerMapBeanX {
        }
    }

    /**
     * The outer holders stay empty, so only the entries' TlsBeanX keeps a $ref.
     */
    public static class TlsBean {
    }

    public static class InnerMapBean {
    }
}
