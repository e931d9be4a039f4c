/*
 * Holds a paged result made of a count plus a list of ListBean entries, each carrying plan, bin
 * and quantity fields and its own list of DetailsBean rows. Every class here is a plain data
 * holder with paired getters and setters and no logic, so nothing checks ranges, nulls or
 * agreement between fields. No call order is needed: values go in through setters and come back
 * unchanged through getters. Any int never set reads as 0, and any reference never set reads as
 * null.
 */
package com.lorromex.gacwms.model.barge;

import java.util.List;

//提交滩涂返回实体类
public class ArrayReportBean {

    /**
     * Stored independently of list; nothing here makes it equal list.size(), so a count of 12
     * alongside a list of 3 entries is accepted as given.
     */
    private int count;
    /**
     * The setter keeps the caller's list reference and the getter returns that same object, so
     * adding to the returned list changes this bean; it stays null until set.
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

        /**
         * Typed as TlsBean, which declares no fields, so an instance here carries no data beyond
         * being null or not.
         */
        private TlsBean _tls;
        private String arrayBin;
        /**
         * A primitive long, so an unset value reads as 0 rather than null; its unit is not fixed
         * by this class.
         */
        private long creationDate;
        /**
         * Kept separately from quantity, and no code here keeps it within 0..quantity, so a
         * finishQuantity of 5 against a quantity of 3 is stored as given.
         */
        private int finishQuantity;
        private int id;
        private InnerMapBean innerMap;
        private String planNo;
        private int programId;
        private int quantity;
        private int requestId;
        /**
         * Free-form string; this class accepts any value, including null.
         */
        private String stateFlag;
        /**
         * Each DetailsBean has its own programId, requestId and stateFlag, and nothing copies the
         * parent's values into them, so a parent with requestId 7 may hold details whose requestId
         * is still 0.
         */
        private List<DetailsBean> details;

        public TlsBean get_tls() {
            return _tls;
        }

        public void set_tls(TlsBean _tls) {
            this._tls = _tls;
        }

        public String getArrayBin() {
            return arrayBin;
        }

        public void setArrayBin(String arrayBin) {
            this.arrayBin = arrayBin;
        }

        public long getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(long creationDate) {
            this.creationDate = creationDate;
        }

        public int getFinishQuantity() {
            return finishQuantity;
        }

        public void setFinishQuantity(int finishQuantity) {
            this.finishQuantity = finishQuantity;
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

        public String getStateFlag() {
            return stateFlag;
        }

        public void setStateFlag(String stateFlag) {
            this.stateFlag = stateFlag;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public static class TlsBean {
        }

        public static class InnerMapBean {
        }

        /**
         * One row nested under a ListBean, holding vincode and destCode strings plus its own ids
         * and state; unlike its parent it has no id field.
         */
        public static class DetailsBean {

            /**
             * Unlike the parent's _tls, this is typed as TlsBeanX, which holds a single $ref
             * string.
             */
            private TlsBeanX _tls;
            private String destCode;
            private InnerMapBeanX innerMap;
            private int programId;
            private int requestId;
            private String stateFlag;
            private String vincode;

            public TlsBeanX get_tls() {
                return _tls;
            }

            public void set_tls(TlsBeanX _tls) {
                this._tls = _tls;
            }

            public String getDestCode() {
                return destCode;
            }

            public void setDestCode(String destCode) {
                this.destCode = destCode;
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

            public static class TlsBeanX {

                /**
                 * The dollar sign is a legal character in Java identifiers, so the field and its
                 * accessors get$ref and set$ref keep it as written.
                 */
                private String $ref;

                public String get$ref() {
                    return $ref;
                }

                public void set$ref(String $ref) {
                    this.$ref = $ref;
                }
            }

            /**
             * Declares no fields, like InnerMapBean above, so innerMap carries no data of its own.
             */
            public static class InnerMapBeanX {
            }
        }
    }
}
