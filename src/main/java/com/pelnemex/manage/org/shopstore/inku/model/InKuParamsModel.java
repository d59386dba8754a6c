/*
 * Serializable carrier for one stock-in submission. It holds store and contact text, supplier ids,
 * an order number, money and count totals kept as strings, the goods list and the manufacturer
 * list. Each property is a private field with a plain getter and setter, and nothing checks or
 * computes values. Until a setter is called, every field, including both lists, is null.
 */
package com.pelnemex.manage.org.shopstore.inku.model;

import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 入库参数
 */

public class InKuParamsModel  implements Serializable {
    private String tm_name;//门店
    private String tm_person;//对接人
    private String tm_address;//地址
    private String tm_get_money_style;//收款方式
    private String tm_phone;//电话
    private String supplierStoreId;//供货商id
    private String supplierUserId;//对接人id
    /**
     * The amounts and count are strings, so nothing here checks that the average equals the total
     * divided by the count; callers parse and format them.
     */
    private String averageMoney;//平均价
    private String totalMoney;//总成本
    private String totalNum;//总数量
    private String totalMoneyForCheck;//付款金额
    /**
     * Elements must be Serializable for this object to serialize, since the ArrayList serializes
     * each element.
     */
    private ArrayList<GoodsBean> goodsBeanArrayListOne;
    private ArrayList<NewManufacturerModel> manuFacturerModelArrayList;//生产厂家

    public String getSupplierUserId() {
        return supplierUserId;
    }

    public void setSupplierUserId(String supplierUserId) {
        this.supplierUserId = supplierUserId;
    }

    /**
     * Declared between the accessors but handled like every other field, with no default value.
     */
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getSupplierStoreId() {
        return supplierStoreId;
    }

    public void setSupplierStoreId(String supplierStoreId) {
        this.supplierStoreId = supplierStoreId;
    }

    public String getTotalMoneyForCheck() {
        return totalMoneyForCheck;
    }

    public void setTotalMoneyForCheck(String totalMoneyForCheck) {
        this.totalMoneyForCheck = totalMoneyForCheck;
    }

    public String getTm_name() {
        return tm_name;
    }

    public void setTm_name(String tm_name) {
        this.tm_name = tm_name;
    }

    public String getTm_person() {
        return tm_person;
    }

    public void setTm_person(String tm_person) {
        this.tm_person = tm_person;
    }

    public String getTm_address() {
        return tm_address;
    }

    public void setTm_address(String tm_address) {
        this.tm_address = tm_address;
    }

    public String getTm_get_money_style() {
        return tm_get_money_style;
    }

    public void setTm_get_money_style(String tm_get_money_style) {
        this.tm_get_money_style = tm_get_money_style;
    }

    public String getTm_phone() {
        return tm_phone;
    }

    public void setTm_phone(String tm_phone) {
        this.tm_phone = tm_phone;
    }

    public ArrayList<GoodsBean> getGoodsBeanArrayListOne() {
        return goodsBeanArrayListOne;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * through the getter.
     */
    public void setGoodsBeanArrayListOne(ArrayList<GoodsBean> goodsBeanArrayListOne) {
        this.goodsBeanArrayListOne = goodsBeanArrayListOne;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getAverageMoney() {
        return averageMoney;
    }

    public void setAverageMoney(String averageMoney) {
        this.averageMoney = averageMoney;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public ArrayList<NewManufacturerModel> getManuFacturerModelArrayList() {
        return manuFacturerModelArrayList;
    }

    /**
     * Stores the reference without copying, and null is accepted.
     */
    public void setManuFacturerModelArrayList(ArrayList<NewManufacturerModel> manuFacturerModelArrayList) {
        this.manuFacturerModelArrayList = manuFacturerModelArrayList;
    }
}
