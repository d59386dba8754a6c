/*
 * Holds one goods receipt: who received it, from which supplier and supplier store, when, and its
 * photo, plus one entry per goods that in turn lists batch rows. The data nests three levels deep:
 * record, then goods entry, then batch number with quantity. Every value, counts included, is a
 * String, so callers parse numbers themselves. Only the warehouse location and warehouse picture
 * of a goods entry have setters; everything else is exposed through getters only.
 */
package com.pelnemex.manage.org.shopstore.kucun.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 收货记录及其各商品的批次
 */
public class ReceivingInfo implements Serializable {
    private String id;
    private String picture;//收货照片
    private String supplierUserName;
    private String supplierStoreName;
    private String userName;//收货人
    private String createDate;
    /**
     * Starts as an empty list, so a record built with the no-argument constructor returns an empty
     * list, not null.
     */
    private ArrayList<StockGoodsReceivingBatchNumber> stockGoodsReceivingBatchNumberVos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getSupplierUserName() {
        return supplierUserName;
    }

    public String getSupplierStoreName() {
        return supplierStoreName;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns the field itself, not a copy, so adding or removing entries through it changes this
     * record.
     */
    public ArrayList<StockGoodsReceivingBatchNumber> getStockGoodsReceivingBatchNumberVos() {
        return stockGoodsReceivingBatchNumberVos;
    }

    public static class StockGoodsReceivingBatchNumber implements Serializable {
        private String goodsId;
        private String goodsName;
        /**
         * A String like the batch quantities, so comparing it with their sum needs parsing first.
         */
        private String allNumber;//收货总数
        private String warehouseLocation;//库位
        private String warehousePicture;//库位照片
        private ArrayList<StockGoodsReceivingBatchNumberListModel> stockGoodsReceivingBatchNumberListVos = new ArrayList<>();

        public String getGoodsName() {
            return goodsName;
        }

        public String getAllNumber() {
            return allNumber;
        }

        public String getWarehouseLocation() {
            return warehouseLocation;
        }

        /**
         * These two setters are the only ones on the goods entry, so location and its photo are
         * the parts a caller can change on an existing entry.
         */
        public void setWarehouseLocation(String warehouseLocation) {
            this.warehouseLocation = warehouseLocation;
        }

        public String getWarehousePicture() {
            return warehousePicture;
        }

        public void setWarehousePicture(String warehousePicture) {
            this.warehousePicture = warehousePicture;
        }

        public ArrayList<StockGoodsReceivingBatchNumberListModel> getStockGoodsReceivingBatchNumberListVos() {
            return stockGoodsReceivingBatchNumberListVos;
        }

        /**
         * One batch of the goods: its batch number and the quantity received in it, both as
         * Strings.
         */
        public static class StockGoodsReceivingBatchNumberListModel implements Serializable {
            private String batchNumber;
            private String number;

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
