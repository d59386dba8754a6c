/*
 * Describes one goods batch entry as a Serializable bean. It holds identity and batch fields,
 * picture links, quantity and price values, per-cause counts with a reason, and selection and
 * change flags. Nearly every value is a String, so numeric work such as summing quantities or
 * prices needs parsing by the caller. The accessors only store and return fields, and nothing here
 * validates or links them; for instance, realPrice is not computed from unitPrice or discount.
 */
package com.pelnemex.manage.org.shopstore.outgoods.model;

import java.io.Serializable;

public class OutGoodsModel implements Serializable {

    private String discount;

    /**
     * The check id and check status are both text, and this class defines no set of allowed status
     * values.
     */
    private String checkedNumId;

    private String checkedStatus;

    private String batchPicUrl;

    private String pic;

    private String goodsUnit;

    /**
     * createTime is the only int field, so it defaults to 0 rather than null when never set.
     */
    private int createTime;

    /**
     * The damaged, contaminated, metamorphic and other counts are separate Strings, and no total
     * is kept here. Summing them, and pairing them with reason, is left to the caller.
     */
    private String damagedNumber;

    private String contaminatedNumber;

    private String metamorphicNumber;

    private String otherNumber;

    private String reason;

    private String batchNumber;

    private String goodsId;

    private String goodsName;

    private String goodsSpecifications;

    /**
     * The quantity is stored as text, and empty or non-numeric values are not rejected here.
     */
    private String goodsNumber;

    private String batchStockId;

    /**
     * A boxed Boolean that stays null until it is set; a caller that unboxes getChoose() into a
     * boolean before then gets a NullPointerException.
     */
    private Boolean choose;

    /**
     * unitPrice and realPrice are independent text values; neither setter updates the other or
     * applies the discount.
     */
    private String unitPrice;

    private String realPrice;

    /**
     * Per the note, "1" marks an item whose status changed; this class defines no other values and
     * never resets the flag.
     */
    private String isChanged;//货品状态  1 有变更

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDamagedNumber() {
        return damagedNumber;
    }

    public void setDamagedNumber(String damagedNumber) {
        this.damagedNumber = damagedNumber;
    }

    public String getContaminatedNumber() {
        return contaminatedNumber;
    }

    public void setContaminatedNumber(String contaminatedNumber) {
        this.contaminatedNumber = contaminatedNumber;
    }

    public String getMetamorphicNumber() {
        return metamorphicNumber;
    }

    public void setMetamorphicNumber(String metamorphicNumber) {
        this.metamorphicNumber = metamorphicNumber;
    }

    public String getOtherNumber() {
        return otherNumber;
    }

    public void setOtherNumber(String otherNumber) {
        this.otherNumber = otherNumber;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getCheckedNumId() {
        return checkedNumId;
    }

    public void setCheckedNumId(String checkedNumId) {
        this.checkedNumId = checkedNumId;
    }

    public String getBatchPicUrl() {
        return batchPicUrl;
    }

    public void setBatchPicUrl(String batchPicUrl) {
        this.batchPicUrl = batchPicUrl;
    }

    public String getCheckedStatus() {
        return checkedStatus;
    }

    public void setCheckedStatus(String checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Boolean getChoose() {
        return choose;
    }

    public void setChoose(Boolean choose) {
        this.choose = choose;
    }

    public String getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public void setGoodsSpecifications(String goodsSpecifications) {
        this.goodsSpecifications = goodsSpecifications;
    }


    public String getBatchStockId() {
        return batchStockId;
    }

    public void setBatchStockId(String batchStockId) {
        this.batchStockId = batchStockId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getIsChanged() {
        return isChanged;
    }

    public void setIsChanged(String isChanged) {
        this.isChanged = isChanged;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


}
