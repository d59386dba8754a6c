package com.pelnemex.manage.org.shopstore.partner.model;

import com.pelnemex.manage.org.base.susindexbar.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * A city entry of an index-bar list, grouped by the pinyin of its name.
 */
public class CityBean extends BaseIndexPinyinBean implements Serializable {
    private String city;

    public CityBean() {
    }

    public CityBean(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
