/*
 * Holds one spot check record as text fields, each with a getter and setter and null until set.
 */
package com.pelnemex.manage.org.shopstore.spotcheck.model;

import java.io.Serializable;

/**
 * One on-site spot check of a goods: the goods, who did it, when, and the result ("1" = pass, "0" = fail).
 */
public class CheckBean implements Serializable {
    private String goodsName;
    private String goodsPicture;
    private String userName;
    private String detectionTime;
    private String finalResult;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * detectionTime is kept as received text, not parsed, so ordering by it is by string order
     * only.
     */
    public String getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }

    /**
     * The result is text, so tests must compare strings such as "1" and "0". Any other value, or
     * null, matches neither.
     */
    public String getFinalResult() {
        return finalResult;
    }

    public void setFinalResult(String finalResult) {
        this.finalResult = finalResult;
    }
}
