/*
 * Serializable holder of one goods entry's stock-in values together with the GoodsBean they belong
 * to. Every field is package-private and has a plain getter and setter with no validation, so
 * unset fields stay null, 0 or 0.0.
 */
package com.pelnemex.manage.org.shopstore.inku.model;

import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.io.Serializable;

/**
 * 单个商品的参数
 */

public class AllGoodsModel2 implements Serializable {
    String manufacturer;//生产厂家
    int num;//入库数量
    double money;//入库总价
    /**
     * Serializing this object also serializes goodsBean, which fails with NotSerializableException
     * if GoodsBean does not implement Serializable.
     */
    GoodsBean goodsBean;
    String pch;//批次
    int flag;//入库数量类型，价格类型

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public String getPch() {
        return pch;
    }

    public void setPch(String pch) {
        this.pch = pch;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
