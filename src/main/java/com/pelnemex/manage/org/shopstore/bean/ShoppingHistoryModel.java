/*
 * Read-only record of a past order: the store, order number and status, totals, payment channel
 * and time, and the goods bought. Fields have only getters, and every figure is a string, so
 * arithmetic on totals means parsing them first.
 */
package com.pelnemex.manage.org.shopstore.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One past order at a store: its totals, payment and the goods bought.
 */
public class ShoppingHistoryModel implements Serializable {
    private String orderNumber;
    private String storeName;
    private String storePicture;
    private String phoneNumber;
    private String orderStatus;
    /**
     * Count and prices are text; a missing value is null, not zero.
     */
    private String totalNum;
    private String totalPrice;
    private String discountPrice;
    private String payChannel;
    private String payTime;
    /**
     * Unlike the other lists in this package, this one is not initialised, so getGoodsList returns
     * null when nothing sets it; check before iterating.
     */
    private ArrayList<GoodsBean> goodsList;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePicture() {
        return storePicture;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayTime() {
        return payTime;
    }

    public ArrayList<GoodsBean> getGoodsList() {
        return goodsList;
    }
}
