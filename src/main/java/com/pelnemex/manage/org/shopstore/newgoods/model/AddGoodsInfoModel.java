/*
 * Holds the twenty text values that addGoods posts, each sent under its own property name. The
 * parameter names are written out as strings in addGoods, so a renamed property needs its string
 * changed there too. Every value is a String, including ids, price and dates. No setter checks or
 * converts anything, so null or empty values are posted as they are. Because the class is
 * Serializable, the whole object can be put in an Intent or Bundle.
 */
package com.pelnemex.manage.org.shopstore.newgoods.model;

import java.io.Serializable;

/**
 * The goods being added in NewGoodsAddMainActivity, filled page by page (info, introduction,
 * conversion) and sent whole when the last page is confirmed. ged is the shelf-life unit that goes
 * with goodsExpirationDate; goodsFUnit the unit of the goods it converts to.
 */
public class AddGoodsInfoModel implements Serializable {

    /**
     * Text type, posted as "type". It is separate from the activity's int type field, which goes
     * only to GoodsInfoFragment as an argument.
     */
    private String type;
    private String barCode;
    private String brandName;
    private String imageLink;
    /**
     * Posted under the same name; nothing in this class ties it to barCode.
     */
    private String storeGoodsBarCodeId;
    private String goodsName;
    private String goodsFullName;
    private String enGoodsName;
    private String keyWord;
    /**
     * description and keyWord also exist under the same names in GoodsInfoModel.
     */
    private String description;
    private String manufacturerName;
    private String manufacturerAddress;
    private String firmCode;
    /**
     * Held as text with no parsing or range check here, so the format the page sets is the format
     * sent.
     */
    private String suggestedRetailPrice;
    private String goodsUnit;
    private String goodsTypeId;
    /**
     * goodsExpirationDate and ged are posted next to each other as separate parameters.
     */
    private String goodsExpirationDate;
    private String ged;
    /**
     * Same name as a field of GoodsConversionModel.GoodsConversion. The conversion quantity is not
     * stored here; it comes from the exchange page's num.
     */
    private String conversionGoodsId;
    /**
     * Also shares its name with a GoodsConversion field.
     */
    private String goodsFUnit;

    /**
     * Accessors store and return values unchanged, with no copy or check.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getStoreGoodsBarCodeId() {
        return storeGoodsBarCodeId;
    }

    public void setStoreGoodsBarCodeId(String storeGoodsBarCodeId) {
        this.storeGoodsBarCodeId = storeGoodsBarCodeId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsFullName() {
        return goodsFullName;
    }

    public void setGoodsFullName(String goodsFullName) {
        this.goodsFullName = goodsFullName;
    }

    public String getEnGoodsName() {
        return enGoodsName;
    }

    public void setEnGoodsName(String enGoodsName) {
        this.enGoodsName = enGoodsName;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getManufacturerAddress() {
        return manufacturerAddress;
    }

    public void setManufacturerAddress(String manufacturerAddress) {
        this.manufacturerAddress = manufacturerAddress;
    }

    public String getFirmCode() {
        return firmCode;
    }

    public void setFirmCode(String firmCode) {
        this.firmCode = firmCode;
    }

    public String getSuggestedRetailPrice() {
        return suggestedRetailPrice;
    }

    public void setSuggestedRetailPrice(String suggestedRetailPrice) {
        this.suggestedRetailPrice = suggestedRetailPrice;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getGoodsExpirationDate() {
        return goodsExpirationDate;
    }

    public void setGoodsExpirationDate(String goodsExpirationDate) {
        this.goodsExpirationDate = goodsExpirationDate;
    }

    public String getGed() {
        return ged;
    }

    public void setGed(String ged) {
        this.ged = ged;
    }

    public String getConversionGoodsId() {
        return conversionGoodsId;
    }

    public void setConversionGoodsId(String conversionGoodsId) {
        this.conversionGoodsId = conversionGoodsId;
    }

    public String getGoodsFUnit() {
        return goodsFUnit;
    }

    public void setGoodsFUnit(String goodsFUnit) {
        this.goodsFUnit = goodsFUnit;
    }
}
