/*
 * A mutable bean for one feeding request awaiting audit, plus a nested list of the raw-material
 * batches it draws on. Every field, counts and status included, is a String, so callers compare
 * status as text and parse numbers themselves. The list is neither initialised nor copied:
 * getMaterialInfoList returns null until set, and setMaterialInfoList stores the caller's own
 * list, so later changes to that list show up here.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A feeding request to audit: who asked, which goods and how many, its audit status ("1", "2" …),
 * the photo of the stored result (storagedLocation) and the raw-material batches it uses.
 */
public class TouDetailModel implements Serializable {
    private String userName;
    private String goodsName;
    private String number;
    /**
     * Compared as text, so a value such as "01" is not the same as "1".
     */
    private String auditStatus;
    private String storagedLocation;
    private ArrayList<MaterialInfo> materialInfoList;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getStoragedLocation() {
        return storagedLocation;
    }

    public void setStoragedLocation(String storagedLocation) {
        this.storagedLocation = storagedLocation;
    }

    public ArrayList<MaterialInfo> getMaterialInfoList() {
        return materialInfoList;
    }

    public void setMaterialInfoList(ArrayList<MaterialInfo> materialInfoList) {
        this.materialInfoList = materialInfoList;
    }

    /** One raw material batch used by the feeding. */
    public static class MaterialInfo implements Serializable {
        private String goodsName;
        private String batchNumber;
        /**
         * Quantity taken from this batch, a String like the parent's number.
         */
        private String num;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
