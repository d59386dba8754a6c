/*
 * Holds the goods-type list as a serializable model; the list starts empty, so getGoodsTypeList
 * returns null only after setGoodsTypeList(null).
 */
package com.pelnemex.manage.org.shopstore.bean;

import java.io.Serializable;
import java.util.ArrayList;

//商品和分类
public class GoodAndTypeListModel implements Serializable {

    ArrayList<CatograyBean> goodsTypeList=new ArrayList<>();

    public ArrayList<CatograyBean> getGoodsTypeList() {
        return goodsTypeList;
    }

    public void setGoodsTypeList(ArrayList<CatograyBean> goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }
}
