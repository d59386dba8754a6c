/*
 * Holds one period's totals and its list of per-payment detail rows as serializable, read-only
 * String fields. Nothing in these classes assigns a field, so each stays null until set from
 * outside, and callers must handle null before use.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One month of purchase or contact records: its totals and one row per payment.
 */
public class ShoppingRecordModel implements Serializable {
    private String payTime;
    private String earning;
    private String expenditure;
    /**
     * getInfo hands back this same list, not a copy, so changes made through it change the model.
     */
    private ArrayList<ShoppingRecordDetail> info;

    public String getPayTime() {
        return payTime;
    }

    public String getEarning() {
        return earning;
    }

    public String getExpenditure() {
        return expenditure;
    }

    public ArrayList<ShoppingRecordDetail> getInfo() {
        return info;
    }

    /**
     * Must be Serializable itself, since serializing the outer model writes every element of info.
     */
    public static class ShoppingRecordDetail implements Serializable {
        private String id;
        private String storeId;
        private String storeName;
        private String storePicture;
        private String locationAddress;
        private String discountAmount;
        private String payTime1;

        public String getId() {
            return id;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStorePicture() {
            return storePicture;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getPayTime1() {
            return payTime1;
        }
    }
}
