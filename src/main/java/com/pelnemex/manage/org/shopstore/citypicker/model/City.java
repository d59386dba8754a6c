/*
 * Value holder for a city's name, province and code, set once in the constructor and read through
 * getters. Subclasses add no fields; they only mark where a city came from, which callers test
 * with instanceof.
 */
package com.pelnemex.manage.org.shopstore.citypicker.model;

import java.io.Serializable;

/**
 * A city: its name, province and weather city code.
 */
public class City implements Serializable {
    private String name;
    private String province;
    private String code;

    /**
     * Accepts nulls without checks; the getters then return null.
     */
    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }
}
