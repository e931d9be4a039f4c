/*
 * Pairs one maintenance record (DetailBean) with a list of item entries (ListBean); each is a
 * plain holder whose setters store values and whose getters return them unchanged. getList returns
 * the same List reference that was passed to setList, so changes made through it show in this
 * object, and a null list stays null. Nothing links the two parts: the code does not check that
 * list entries share the detail's programId or requestId. Each nested type declares its own empty
 * TlsBean/InnerMapBean classes, so DetailBean's and ListBean's are distinct types and cannot be
 * assigned to each other.
 */
package com.lorromex.gacwms.model.librarywork;

import java.util.List;

public class MaintainDetailBean {


    /**
     * Null until setDetail is called, so a caller chaining getDetail().getVincode() must handle
     * that case.
     */
    private DetailBean detail;
    private List<ListBean> list;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing MaintainDetailBean.
     */
    public static class DetailBean {

        private String maintainTypeName;
        private TlsBean _tls;
        /**
         * Start and end times are longs, and nothing checks that endDate is not before beginDate.
         * An unset one reads 0.
         */
        private long beginDate;
        private String beginUserName;
        private String binName;
        private long endDate;
        private String endUserName;
        /**
         * The int field defaults to 0, so a record whose id was never set cannot be told apart
         * from id 0.
         */
        private int id;
        private InnerMapBean innerMap;
        private int programId;
        private int requestId;
        /**
         * Held as free text; nothing here limits which values it takes.
         */
        private String stateFlag;
        private String vehicleType;
        private String vehicleColor;
        private String vincode;

        public String getVehicleColor() {
            return vehicleColor;
        }

        public void setVehicleColor(String vehicleColor) {
            this.vehicleColor = vehicleColor;
        }

        public String getMaintainTypeName() {
            return maintainTypeName;
        }

        public void setMaintainTypeName(String maintainTypeName) {
            this.maintainTypeName = maintainTypeName;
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

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public String getEndUserName() {
            return endUserName;
        }

        public void setEndUserName(String endUserName) {
            this.endUserName = endUserName;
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

    /**
     * Static nested entry type. Its TlsBeanX and InnerMapBeanX are separate from DetailBean's
     * TlsBean and InnerMapBean, even though all of them are empty.
     */
    public static class ListBean {
        /**
         * _tls : {}
         * id : 0
         * innerMap : {}
         * inputContent : string
         * maintainItemId : 0
         * programId : 0
         * requestId : 0
         */

        private TlsBeanX _tls;
        private int id;
        private InnerMapBeanX innerMap;
        /**
         * The entered text for one item, paired with maintainItemId. Neither is validated, and an
         * unset maintainItemId reads 0.
         */
        private String inputContent;
        private int maintainItemId;
        private int programId;
        private int requestId;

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

        public String getInputContent() {
            return inputContent;
        }

        public void setInputContent(String inputContent) {
            this.inputContent = inputContent;
        }

        public int getMaintainItemId() {
            return maintainItemId;
        }

        public void setMaintainItemId(int maintainItemId) {
            this.maintainItemId = maintainItemId;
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

        /**
         * Empty, so any fields of an incoming object are lost and only null versus non-null is
         * kept.
         */
        public static class TlsBeanX {
        }

        public static class InnerMapBeanX {
        }
    }
}
