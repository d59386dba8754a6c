/*
 * City name and code as two read-only strings; nothing here checks that they belong together.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.model;

import java.io.Serializable;

/**
 * 银行账号所在城市（store/bankCardBelongedCity）：名称与编码
 */
public class CityModel implements Serializable {
    private String city;
    private String cityCode;

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
