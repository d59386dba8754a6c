/*
 * Serializable carrier for a stock-in made by scanning. It holds a shipment picture reference,
 * supplier store and contact ids and names, the operator name, the cost sum and average as
 * strings, and the scanned goods list. All fields are private and have plain getters and setters
 * with no checks, so each field stays null until it is set.
 */
package com.pelnemex.manage.org.shopstore.inku.model;

import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ScanInKuModel implements Serializable {
    /**
     * The picture is kept only as a string; this class never loads or checks it.
     */
    private String shipmentRecordPicture;//发货记录图片
    private String supplierStoreId;//供货商id
    private String supplierStoreName;//供货商名称
    private String supplierUserId;//对接人id
    private String supplierUserName;//对接人名称
    private String userName;//操作人
    /**
     * grossPrice and averagePrice are separate strings, so nothing keeps averagePrice equal to
     * grossPrice divided by the goods count.
     */
    private String grossPrice;//成本总和
    private String averagePrice;//成本平均值
    /**
     * Serializing requires every GoodsBean in the list to be Serializable; a null list serializes
     * as null.
     */
    private ArrayList<GoodsBean> goodsList;

    public String getShipmentRecordPicture() {
        return shipmentRecordPicture;
    }

    public void setShipmentRecordPicture(String shipmentRecordPicture) {
        this.shipmentRecordPicture = shipmentRecordPicture;
    }

    public String getSupplierStoreId() {
        return supplierStoreId;
    }

    public void setSupplierStoreId(String supplierStoreId) {
        this.supplierStoreId = supplierStoreId;
    }

    public String getSupplierStoreName() {
        return supplierStoreName;
    }

    public void setSupplierStoreName(String supplierStoreName) {
        this.supplierStoreName = supplierStoreName;
    }

    public String getSupplierUserId() {
        return supplierUserId;
    }

    public void setSupplierUserId(String supplierUserId) {
        this.supplierUserId = supplierUserId;
    }

    public String getSupplierUserName() {
        return supplierUserName;
    }

    public void setSupplierUserName(String supplierUserName) {
        this.supplierUserName = supplierUserName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    /**
     * Stores the given list reference without copying, so later changes by the caller are visible
     * through getGoodsList.
     */
    public void setGoodsList(ArrayList<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
