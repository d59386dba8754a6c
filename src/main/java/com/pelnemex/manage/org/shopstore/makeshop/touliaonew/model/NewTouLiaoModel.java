/*
 * Holds one material line: goods name and id, required amount with its unit, specification, and
 * the production method by id and name. Every value is a String, set through the public fields or
 * the setters. getTarget hands methodName to the BaseIndexPinyinBean base class as the text it
 * works from.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model;

import com.pelnemex.manage.org.base.susindexbar.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

public class NewTouLiaoModel extends BaseIndexPinyinBean implements Serializable {
    public String goodsName;
    /**
     * Kept as text, so any arithmetic on the amount needs parsing by the caller.
     */
    public String needNum;
    //投料单位
    public String goodsUnit;
    //制作方法id
    public String manufactureMethodId;
    //制作方法
    public String methodName;
    //商品规格
    public String goodsSpecifications;
    //商品id
    public String goodsId;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getNeedNum() {
        return needNum;
    }

    public void setNeedNum(String needNum) {
        this.needNum = needNum;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getManufactureMethodId() {
        return manufactureMethodId;
    }

    public void setManufactureMethodId(String manufactureMethodId) {
        this.manufactureMethodId = manufactureMethodId;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public void setGoodsSpecifications(String goodsSpecifications) {
        this.goodsSpecifications = goodsSpecifications;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public String getTarget() {
        return methodName;
    }
}
