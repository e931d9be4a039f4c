/*
 * Holds a count plus a list of ListBean rows, each describing one move: vincode, source and
 * destination bins, move type, plan number, user name, state and a begin date. The classes are
 * data holders with paired getters and setters and no logic. No field is validated, and count is
 * never derived from the list.
 */
package com.lorromex.gacwms.model.barge;

import java.util.List;

//拖车
public class ExecutingBargeBean {

    /**
     * Independent of list.size(); setting a list of 4 rows leaves count at whatever was last set,
     * which is 0 by default.
     */
    private int count;
    /**
     * The setter stores the caller's reference and the getter returns that same list, so changes
     * made through either are visible to the other.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private TlsBean _tls;
        /**
         * A primitive long, so an unset begin date reads as 0; this class does not fix its unit.
         */
        private long beginDate;
        private int id;
        private InnerMapBean innerMap;
        private String moveType;
        private String planNo;
        private int programId;
        private int requestId;
        private String srcbin;
        private String stateFlag;
        private String userName;
        private String vincode;
        /**
         * Paired with srcbin, but no rule here stops the two from being equal or null.
         */
        private String destbin;

        public String getDestbin() {
            return destbin;
        }

        public void setDestbin(String destbin) {
            this.destbin = destbin;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVincode() {
            return vincode;
        }

        public void setVincode(String vincode) {
            this.vincode = vincode;
        }

        /**
         * TlsBean and InnerMapBean declare no fields, so _tls and innerMap hold no data of their
         * own.
         */
        public static class TlsBean {
        }

        public static class InnerMapBean {
        }
    }
}
