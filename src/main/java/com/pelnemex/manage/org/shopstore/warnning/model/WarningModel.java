/*
 * Serializable holder for two lists, one of goods and one of raw materials, with plain getters and
 * setters. The lists are stored and returned by reference, not copied.
 */
package com.pelnemex.manage.org.shopstore.warnning.model;

import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class WarningModel implements Serializable {
    ArrayList<GoodsBean> goodsList;
    ArrayList<GoodsBean> rawMaterialList;

    public ArrayList<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public ArrayList<GoodsBean> getRawMaterialList() {
        return rawMaterialList;
    }

    public void setRawMaterialList(ArrayList<GoodsBean> rawMaterialList) {
        this.rawMaterialList = rawMaterialList;
    }
}
