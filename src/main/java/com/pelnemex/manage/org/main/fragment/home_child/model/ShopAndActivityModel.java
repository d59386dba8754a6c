/*
 * Serializable bean whose nine fields are all Strings, describing a store or activity entry: name,
 * picture, store and activity ids, coupon amount and several display texts. Its only constructor
 * takes the type, so every instance has a type from creation and every other field stays null
 * until its setter is called. No no-argument constructor is declared, so any code building it must
 * supply the type.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model;

import java.io.Serializable;

public class ShopAndActivityModel implements Serializable {

    /**
     * Prices, dates, amounts and ids are all kept as text, so any arithmetic or comparison on them
     * needs the caller to parse the strings first.
     */
    private String businessPriceDate;
    private String collectScoreActiveState;
    private String picture;
    private String distanceSpecificationDiscounts;
    private String type;
    private String name;
    private String couponAmount;
    private String storeId;
    private String activeId;


    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getBusinessPriceDate() {
        return businessPriceDate;
    }

    public void setBusinessPriceDate(String businessPriceDate) {
        this.businessPriceDate = businessPriceDate;
    }

    public String getCollectScoreActiveState() {
        return collectScoreActiveState;
    }

    public void setCollectScoreActiveState(String collectScoreActiveState) {
        this.collectScoreActiveState = collectScoreActiveState;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDistanceSpecificationDiscounts() {
        return distanceSpecificationDiscounts;
    }

    public void setDistanceSpecificationDiscounts(String distanceSpecificationDiscounts) {
        this.distanceSpecificationDiscounts = distanceSpecificationDiscounts;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets only type; the other eight fields start null, and setType can still change the type
     * later.
     */
    public ShopAndActivityModel(String type) {
        this.type = type;
    }
}
