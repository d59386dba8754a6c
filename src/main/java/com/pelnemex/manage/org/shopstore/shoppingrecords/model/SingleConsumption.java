/*
 * Holds one payment's store, location, amounts, payment type, time and list of bought goods as
 * serializable, read-only String fields. No code here assigns a field, so each stays null until
 * set from outside.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One payment (discover/singleConsumption): the store, the amounts and the goods bought.
 */
public class SingleConsumption implements Serializable {
    private String storeName;
    private String storePicture;
    private String userCode;
    private String locationAddress;
    /**
     * Coordinates are text, so a caller that needs numbers must parse them and handle null or
     * malformed values.
     */
    private String latitude;
    private String longitude;
    private String discountAmount;
    private String totalAmout;
    private String paytype;
    private String creationTime;
    /**
     * getGoodsInfo returns this same list, so edits made through it change the payment.
     */
    private ArrayList<GoodsRoughInfo> goodsInfo;

    public String getStoreName() {
        return storeName;
    }

    public String getStorePicture() {
        return storePicture;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getTotalAmout() {
        return totalAmout;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public ArrayList<GoodsRoughInfo> getGoodsInfo() {
        return goodsInfo;
    }

    /**
     * Serializable so that serializing the payment can write each element of goodsInfo.
     */
    public static class GoodsRoughInfo implements Serializable {
        private String goodsName;
        /**
         * The quantity is text, so it must be parsed before any arithmetic.
         */
        private String number;
        private String goodsPicture;

        public String getGoodsName() {
            return goodsName;
        }

        public String getNumber() {
            return number;
        }

        public String getGoodsPicture() {
            return goodsPicture;
        }
    }
}
