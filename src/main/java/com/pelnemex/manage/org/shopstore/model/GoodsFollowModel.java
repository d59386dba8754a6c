/*
 * Holds the stock figures for one goods item as strings, together with its name, unit, picture and
 * a list of low-stock store entries, each exposed through a plain getter and setter. The only
 * constructor takes the warning-stock value; every other field keeps its initializer until a
 * setter replaces it, so an unset count reads as "0" (agent stock as "1") rather than null.
 */
package com.pelnemex.manage.org.shopstore.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsFollowModel implements Serializable {
    /**
     * Has no initializer, so it holds whatever the constructor received, null included.
     */
    String warningStoreNum;  //预警库存
    String nearTheOverdueNum="0";  //即将过期库存
    /**
     * Counts are kept as text, so callers must parse them before doing arithmetic; the setters
     * store any string as given.
     */
    String totalNum ="0";  //累计库存
    String agentNum ="1";    //借货库存
    String surplus = "0";    //剩余库存
    String goodsId ="109"; //备货商品id
    String goodsUnit ="瓶"; //库存商品的单位
    String quantitySold = "0";  //已售库存
    /**
     * Starts as an empty list rather than null; for Java serialization of this model to succeed,
     * each element stored here must itself be serializable.
     */
    ArrayList<StoreEzInfo> warningStoreList= new ArrayList<>();
    String goodsName ="农夫山泉";
    String goodsPicture ="http://storage.example/goods/1571644911100085goods.jpg";

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }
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

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public String getQuantitySold() {
        return quantitySold;
    }

    public void setQuantitySold(String quantitySold) {
        this.quantitySold = quantitySold;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getNearTheOverdueNum() {
        return nearTheOverdueNum;
    }

    public void setNearTheOverdueNum(String nearTheOverdueNum) {
        this.nearTheOverdueNum = nearTheOverdueNum;
    }

    public String getWarningStoreNum() {
        return warningStoreNum;
    }

    public void setWarningStoreNum(String warningStoreNum) {
        this.warningStoreNum = warningStoreNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    /**
     * Returns the list held in the field, so changes a caller makes to it show up in this model.
     */
    public ArrayList<StoreEzInfo> getWarningStoreList() {
        return warningStoreList;
    }

    /**
     * Replaces the list reference; passing null makes later getWarningStoreList calls return null.
     */
    public void setWarningStoreList(ArrayList<StoreEzInfo> warningStoreList) {
        this.warningStoreList = warningStoreList;
    }

    public GoodsFollowModel(String warningStoreNum) {
        this.warningStoreNum = warningStoreNum;
    }
}
