/*
 * Carries the detail view of one back-data record: a UserInfoModel with the people involved and
 * the order data, and a list of BatchNumberModel entries, each with its own batches. Every class
 * is Serializable and exposes getters only, so the whole object can travel as one serialized value
 * and is read through getters.
 */
package com.pelnemex.manage.org.shopstore.backdata.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条后台数据记录的详情:经手人与往来方,以及各商品的批次
 */
public class DetailsShowInfoModel implements Serializable {
    /**
     * Both fields start filled, a blank UserInfoModel and an empty list, so a fresh instance
     * yields null strings inside the model but never a null model or list.
     */
    private UserInfoModel userInfoModel = new UserInfoModel();
    private ArrayList<BatchNumberModel> batchNumberList = new ArrayList<>();

    public UserInfoModel getUserInfoModel() {
        return userInfoModel;
    }

    /**
     * Returns the live list, so adding or removing through it changes this object.
     */
    public ArrayList<BatchNumberModel> getBatchNumberList() {
        return batchNumberList;
    }

    /**
     * Flat set of String fields; dates, order number and payment term are all text, and nothing
     * here validates or formats them.
     */
    public static class UserInfoModel implements Serializable {
        private String userId;
        private String userName;
        private String headImgUrl;
        private String picture;
        private String createDate;
        private String orderNumber;
        private String paymentTerm;
        private String transactionTypeName;
        private String supplierStoreName;
        private String supplierUserName;
        private String supplierPhone;
        private String supplierAddress;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getPicture() {
            return picture;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getPaymentTerm() {
            return paymentTerm;
        }

        public String getTransactionTypeName() {
            return transactionTypeName;
        }

        public String getSupplierStoreName() {
            return supplierStoreName;
        }

        public String getSupplierUserName() {
            return supplierUserName;
        }

        public String getSupplierPhone() {
            return supplierPhone;
        }

        public String getSupplierAddress() {
            return supplierAddress;
        }
    }

    /**
     * One goods line. allNumber is a String, and nothing here checks it against the batches'
     * goodsNumber values.
     */
    public static class BatchNumberModel implements Serializable {
        private String goodsName;
        private String allNumber;
        private String warehouseLocation;
        /**
         * Starts empty, so a goods line with no batches gives an empty list, not null.
         */
        private ArrayList<BatchNumberInfoModel> batchNumberInfo = new ArrayList<>();

        public String getGoodsName() {
            return goodsName;
        }

        public String getAllNumber() {
            return allNumber;
        }

        public String getWarehouseLocation() {
            return warehouseLocation;
        }

        public ArrayList<BatchNumberInfoModel> getBatchNumberInfo() {
            return batchNumberInfo;
        }

        /**
         * One batch of the enclosing goods line, with its count also held as text.
         */
        public static class BatchNumberInfoModel implements Serializable {
            private String batchNumber;
            private String goodsNumber;

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }
        }
    }
}
