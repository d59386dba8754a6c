package com.pelnemex.manage.org.shopstore.exchange.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A goods the chosen goods can be converted into (store/goodsConversionInfo), with how many can be made (number).
 */
public class GoodsConversionInfoModel implements Serializable {
    private String goodsId;
    private String goodsName;
    private String goodsUnit;
    private String goodsSpecifications;
    @SerializedName(value = "imageLink", alternate = {"goodsPicture"})
    private String imageLink;
    private String number;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public void setGoodsSpecifications(String goodsSpecifications) {
        this.goodsSpecifications = goodsSpecifications;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
