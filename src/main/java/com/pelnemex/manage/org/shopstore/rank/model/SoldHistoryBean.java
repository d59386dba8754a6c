/*
 * Serializable data describing one sales transaction: the order number, the receiving and selling
 * stores with their pictures, the operator, the transaction type, the totals kept as strings, and
 * the goods involved.
 */
package com.pelnemex.manage.org.shopstore.rank.model;

import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also writes goodsList. GoodsBean must therefore be serializable itself,
 * or writing a non-empty list throws NotSerializableException.
 */
public class SoldHistoryBean implements Serializable {

    /**
     * The fields have no access modifier, so classes in this package can read and set them
     * directly, bypassing the setters.
     */
    String orderNumber; //单据编号
    String targetStoreName; // 店铺收款名称
    String targetStorePicture; // 店铺收款头像
    /**
     * totalPrice and totalNum are strings and nothing here checks them, so callers must parse them
     * before doing arithmetic.
     */
    String totalPrice ; // 金额
    String totalNum;    // 件数
    String createDate;  // 创建时间
    String sourceStoreName;    // 店铺售货方名称
    String sourceStorePicture;    // 店铺售货方头像
    String sourceOperatorName;   // 操作者名字
    String transactionType;  // 交易类型
    /**
     * Null until setGoodsList is called. The getter returns the stored list itself, not a copy.
     */
    ArrayList<GoodsBean> goodsList;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getTargetStoreName() {
        return targetStoreName;
    }

    public void setTargetStoreName(String targetStoreName) {
        this.targetStoreName = targetStoreName;
    }

    public String getTargetStorePicture() {
        return targetStorePicture;
    }

    public void setTargetStorePicture(String targetStorePicture) {
        this.targetStorePicture = targetStorePicture;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSourceStoreName() {
        return sourceStoreName;
    }

    public void setSourceStoreName(String sourceStoreName) {
        this.sourceStoreName = sourceStoreName;
    }

    public String getSourceStorePicture() {
        return sourceStorePicture;
    }

    public void setSourceStorePicture(String sourceStorePicture) {
        this.sourceStorePicture = sourceStorePicture;
    }

    public String getSourceOperatorName() {
        return sourceOperatorName;
    }

    public void setSourceOperatorName(String sourceOperatorName) {
        this.sourceOperatorName = sourceOperatorName;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public ArrayList<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
