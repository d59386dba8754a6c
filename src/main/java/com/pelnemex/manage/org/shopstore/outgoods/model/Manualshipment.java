/*
 * Carries one manual shipment's summary as a Serializable bean. It holds the store and salesperson
 * details, opening hours, the outbound order number, the payment term, totals and prices, and the
 * list of goods. Every value except the list is kept as a String, so totals and prices stay as
 * text, and any parsing or formatting is left to the code that fills or reads the bean. The
 * accessors only store and return fields and perform no checks.
 */
package com.pelnemex.manage.org.shopstore.outgoods.model;

import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @描述: 手工连销
 */
public class Manualshipment implements Serializable {

    /**
     * Leaves every field null, including goodsList, so getGoodsList returns null until
     * setGoodsList is called.
     */
    public Manualshipment() {

    }

    private String batchCounts;//部分退货批次
    private String totalNum;//总数量
    private String goodsTypeNum;//品种数据

    private String storeName;//门店名
    private String storePicture;//门店图片
    private String usingName;//业务人员名称

    /**
     * Opening and closing times are plain text, and no format is enforced here.
     */
    private String openStoreHours;//开门时间
    private String closeStoreHours;//关门时间

    private String orderNumber;//出库单号
    private String paymentTerm;//账期
    /**
     * Holds an amount written out in Chinese capital numerals. Nothing here derives it from
     * grossPrice or any other field, so the two agree only if the caller sets them to agree.
     */
    private String chineseNumber;//大写字符

    private String createdTime;//下单时间
    private String grossPrice;//合计毛价
    private String averagePrice;//拟定均价

    /**
     * Kept by reference: the setter stores the caller's list and the getter returns that same
     * list, so edits made through either one are shared.
     */
    private ArrayList<GoodsBean> goodsList;

    public String getBatchCounts() {
        return batchCounts;
    }

    public void setBatchCounts(String batchCounts) {
        this.batchCounts = batchCounts;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getGoodsTypeNum() {
        return goodsTypeNum;
    }

    public void setGoodsTypeNum(String goodsTypeNum) {
        this.goodsTypeNum = goodsTypeNum;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePicture() {
        return storePicture;
    }

    public void setStorePicture(String storePicture) {
        this.storePicture = storePicture;
    }

    public String getUsingName() {
        return usingName;
    }

    public void setUsingName(String usingName) {
        this.usingName = usingName;
    }

    public String getOpenStoreHours() {
        return openStoreHours;
    }

    public void setOpenStoreHours(String openStoreHours) {
        this.openStoreHours = openStoreHours;
    }

    public String getCloseStoreHours() {
        return closeStoreHours;
    }

    public void setCloseStoreHours(String closeStoreHours) {
        this.closeStoreHours = closeStoreHours;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public String getChineseNumber() {
        return chineseNumber;
    }

    public void setChineseNumber(String chineseNumber) {
        this.chineseNumber = chineseNumber;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getGrossPrice() {
        return grossPrice;
    }

    public void setGrossPrice(String grossPrice) {
        this.grossPrice = grossPrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public ArrayList<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
