/*
 * Mutable bean for an order to be shared: the store, the source user and the target, the
 * transaction type, totals, the goods and two picture links. Every field has a plain getter and
 * setter with no checks. The caller must keep totalNum and totalPrice consistent with the goods
 * list.
 */
package com.pelnemex.manage.org.shopstore.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order shown as a QR code / sent in a chat: the store, who sells, the goods, totals and the batch/logistics photos.
 */
public class SoldDetailModel implements Serializable {
    private String storeId;
    private String storeName;
    private String sourceUserId;
    private String targetId;
    private String transactionType;
    /**
     * The price is text while the count below is an int, so the two are set and read in different
     * forms.
     */
    private String totalPrice;
    /**
     * Defaults to 0 until set.
     */
    private int totalNum;
    /**
     * Starts empty, so getGoodsBeanArray is non-null until a setter replaces it.
     */
    private ArrayList<GoodsBean> goodsBeanArray = new ArrayList<>();
    private String pcPicUrl;
    private String logicPicUrl;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public void setSourceUserId(String sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Returns the live list; adding to it changes this order directly.
     */
    public ArrayList<GoodsBean> getGoodsBeanArray() {
        return goodsBeanArray;
    }

    /**
     * Stores the given list itself, not a copy, and accepts null, after which getGoodsBeanArray
     * returns null.
     */
    public void setGoodsBeanArray(ArrayList<GoodsBean> goodsBeanArray) {
        this.goodsBeanArray = goodsBeanArray;
    }

    public String getPcPicUrl() {
        return pcPicUrl;
    }

    public void setPcPicUrl(String pcPicUrl) {
        this.pcPicUrl = pcPicUrl;
    }

    public String getLogicPicUrl() {
        return logicPicUrl;
    }

    public void setLogicPicUrl(String logicPicUrl) {
        this.logicPicUrl = logicPicUrl;
    }
}
