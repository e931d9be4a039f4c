/*
 * Holds the result of a transporter inbound scan: an id, the transporter vehicle, the shipment
 * plan and the list of vehicles it carries. Three static nested types model these parts, and every
 * field is read and written through plain getters and setters with no checks or logic. Object
 * fields have no default and stay null until set, while int fields default to 0.
 */
package com.lorromex.gacwms.model.transporter;

import java.util.List;

/**
 * 轿运车入库扫描（transmeans_scan）
 */
public class TransporterInboundScanBean {

    private int id;
    /**
     * Null until set.
     */
    private TransmeansBean transmeans;
    /**
     * Null until set; callers must check before reading plan details.
     */
    private ShipBean ship;
    /**
     * Null until set, not an empty list.
     */
    private List<ListBean> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TransmeansBean getTransmeans() {
        return transmeans;
    }

    public void setTransmeans(TransmeansBean transmeans) {
        this.transmeans = transmeans;
    }

    public ShipBean getShip() {
        return ship;
    }

    public void setShip(ShipBean ship) {
        this.ship = ship;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 轿运车
     */
    public static class TransmeansBean {
        /**
         * String fields in this type are null until set.
         */
        private String transcorpName;
        private String transmeansName;
        /**
         * isCheck is stored as a plain string, not a boolean.
         */
        private String isCheck;//"Y"已标检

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

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }
    }

    /**
     * 发运计划
     */
    public static class ShipBean {
        private String planNo;
        private String driveName;
        private String drivePhone;
        /**
         * An int, so an unset value reads as 0.
         */
        private int arrayId;
        private String arrayBin;//整列库位
        private String loadBin;//装车库位
        /**
         * An int, so an unset quantity reads as 0.
         */
        private int quantity;

        public String getPlanNo() {
            return planNo;
        }

        public void setPlanNo(String planNo) {
            this.planNo = planNo;
        }

        public String getDriveName() {
            return driveName;
        }

        public void setDriveName(String driveName) {
            this.driveName = driveName;
        }

        public String getDrivePhone() {
            return drivePhone;
        }

        public void setDrivePhone(String drivePhone) {
            this.drivePhone = drivePhone;
        }

        public int getArrayId() {
            return arrayId;
        }

        public void setArrayId(int arrayId) {
            this.arrayId = arrayId;
        }

        public String getArrayBin() {
            return arrayBin;
        }

        public void setArrayBin(String arrayBin) {
            this.arrayBin = arrayBin;
        }

        public String getLoadBin() {
            return loadBin;
        }

        public void setLoadBin(String loadBin) {
            this.loadBin = loadBin;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }

    /**
     * 车辆
     */
    public static class ListBean {
        /**
         * Each vehicle row carries only these three strings, and any of them may be null.
         */
        private String vincode;
        private String warehouseName;
        private String destName;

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

        public String getDestName() {
            return destName;
        }

        public void setDestName(String destName) {
            this.destName = destName;
        }
    }
}
