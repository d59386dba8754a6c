/*
 * Carries one counting period of a store's sales: the period's date, an isMonth flag, income and
 * refund totals, and a list of per-customer entries. All values, flags and amounts included, are
 * Strings, readable only through getters.
 */
package com.pelnemex.manage.org.shopstore.kucun.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One period of a store's transactions (discover/transactionRecord): its totals and one row per customer.
 */
public class TransactionRecord implements Serializable {
    private String countDate;
    private String isMonth;
    private String income;
    private String refund;
    /**
     * Unlike the lists in ReceivingInfo this one has no initial value, so getInfo returns null
     * unless the field was set.
     */
    private ArrayList<TransactionInfo> info;

    public String getCountDate() {
        return countDate;
    }

    public String getIsMonth() {
        return isMonth;
    }

    public String getIncome() {
        return income;
    }

    public String getRefund() {
        return refund;
    }

    public ArrayList<TransactionInfo> getInfo() {
        return info;
    }

    /**
     * Per-customer row with avatar URL, user code, count, time, discount amount and registration
     * flag, each kept as a String.
     */
    public static class TransactionInfo implements Serializable {
        private String headImgUrl;
        private String userCode;
        private String counts;
        private String countTime;
        private String discountAmount;
        private String isRegister;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getCounts() {
            return counts;
        }

        public String getCountTime() {
            return countTime;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getIsRegister() {
            return isRegister;
        }
    }
}
