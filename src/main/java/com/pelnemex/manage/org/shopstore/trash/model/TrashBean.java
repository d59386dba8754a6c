/*
 * Serializable holder of four strings, each with a plain getter and setter and no checks. A field
 * stays null until it is set. createDate is held as a String, so it has to be parsed before dates
 * can be compared or sorted.
 */
package com.pelnemex.manage.org.shopstore.trash.model;

import java.io.Serializable;

/**
 * One reject-rate check of a goods: the goods, who is responsible and when it was checked.
 */
public class TrashBean implements Serializable {
    private String goodsName;
    private String goodsPicture;
    private String principalName;
    private String createDate;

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

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
