/*
 * Pairs a manufacturer name with its goods list. The list starts empty rather than null, and the
 * getter returns that same list, so callers add to it in place.
 */
package com.pelnemex.manage.org.shopstore.inku.model;

import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 生产厂家及其入库的批次
 */
public class NewManufacturerModel implements Serializable {
    private String manufacturer;//生产厂家
    private ArrayList<GoodsBean> goodsBeanArrayList = new ArrayList<>();

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public ArrayList<GoodsBean> getGoodsBeanArrayList() {
        return goodsBeanArrayList;
    }
}
