package com.pelnemex.manage.org.shopstore.outgoods.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 出库商品按商品分组,每组含其选中的批次
 */
public class OutGoodsPriceEditModel implements Serializable {
    private String goodsId;
    private String goodsName;
    private String goodsSpecifications;
    private ArrayList<OutGoodsModel> outGoodsModelArrayList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public void setGoodsSpecifications(String goodsSpecifications) {
        this.goodsSpecifications = goodsSpecifications;
    }

    public ArrayList<OutGoodsModel> getOutGoodsModelArrayList() {
        return outGoodsModelArrayList;
    }

    public void setOutGoodsModelArrayList(ArrayList<OutGoodsModel> outGoodsModelArrayList) {
        this.outGoodsModelArrayList = outGoodsModelArrayList;
    }
}
