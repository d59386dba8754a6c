/*
 * Read-only holder for the details recognised from a business licence, all kept as strings with
 * getters only, so values arrive from outside these methods, such as through deserialization.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.model;

import java.io.Serializable;

/**
 * 营业执照识别结果（auth/getBizLicenseOCR）：名称、注册号、注册资本、法人、地址、类型、营业期限、组成形式、成立日期
 */
public class BasicInfoFragmentModel implements Serializable {
    private String name;
    private String regNum;
    private String capital;
    private String person;
    private String address;
    private String type;
    /**
     * period and setDate stay as received text; nothing here parses or checks them as dates.
     */
    private String period;
    private String composingForm;
    private String setDate;

    public String getName() {
        return name;
    }

    public String getRegNum() {
        return regNum;
    }

    public String getCapital() {
        return capital;
    }

    public String getPerson() {
        return person;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public String getPeriod() {
        return period;
    }

    public String getComposingForm() {
        return composingForm;
    }

    public String getSetDate() {
        return setDate;
    }
}
