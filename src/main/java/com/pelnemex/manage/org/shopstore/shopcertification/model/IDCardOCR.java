/*
 * Holds the name, ID number and validity text read from an ID card, as read-only strings that stay
 * null unless filled from outside these getters.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.model;

import java.io.Serializable;

/**
 * 身份证识别结果（auth/getiDCardOCR）：姓名、身份证号（人像面），有效期限（国徽面）
 */
public class IDCardOCR implements Serializable {
    private String name;
    private String idNum;
    private String validDate;

    public String getName() {
        return name;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getValidDate() {
        return validDate;
    }
}
