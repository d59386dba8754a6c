/*
 * Holds eleven text fields describing one goods. Accessors are plain and make no checks, so nulls
 * from a partial response stay null. It is Serializable, so it can be passed whole between
 * screens.
 */
package com.pelnemex.manage.org.shopstore.newgoods.model;

import java.io.Serializable;

/**
 * store/getGoodsInfoByBarCode: what is known of a goods by its barcode (id = the barcode record's id); in manual mode only the manufacturer fields, from the store's own record.
 */
public class GoodsInfoModel implements Serializable {

    /**
     * Only id, productName and enName lack a same-named field in AddGoodsInfoModel. The other
     * eight match it by name, one setter per getter.
     */
    private String id;
    private String productName;
    private String enName;
    private String brandName;
    /**
     * type is a String here too, not the int mode the activity uses.
     */
    private String type;
    private String keyWord;
    private String description;
    private String manufacturerName;
    private String manufacturerAddress;
    private String firmCode;
    private String imageLink;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
}
