/*
 * Holds one type name and the list of candidate goods under it, each candidate a nested
 * GoodsConversion. The list is null until setGoodsInfo is called. getGoodsInfo returns the stored
 * list itself, so changes made through it change the model. Both classes are Serializable, so the
 * candidates travel with the model.
 */
package com.pelnemex.manage.org.shopstore.newgoods.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * store/goodsConversion and store/goodsConversionManual: the goods type the candidates belong to
 * and the store's goods a new goods can be converted to. Serializable: handed whole to
 * ExchangeGoodsListActivity.
 */
public class GoodsConversionModel implements Serializable {

    private String typeName;
    private ArrayList<GoodsConversion> goodsInfo;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public ArrayList<GoodsConversion> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(ArrayList<GoodsConversion> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /** One candidate goods: its id as conversion target, name, unit, specification and image. */
    public static class GoodsConversion implements Serializable {
        /**
         * conversionGoodsId and goodsFUnit share names with AddGoodsInfoModel fields;
         * goodsSpecifications has no counterpart there.
         */
        private String conversionGoodsId;
        private String goodsName;
        private String goodsFUnit;
        private String goodsSpecifications;
        /**
         * A plain string under the same name as in the other two models.
         */
        private String imageLink;

        public String getConversionGoodsId() {
            return conversionGoodsId;
        }

        public void setConversionGoodsId(String conversionGoodsId) {
            this.conversionGoodsId = conversionGoodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsFUnit() {
            return goodsFUnit;
        }

        public void setGoodsFUnit(String goodsFUnit) {
            this.goodsFUnit = goodsFUnit;
        }

        public String getGoodsSpecifications() {
            return goodsSpecifications;
        }

        public void setGoodsSpecifications(String goodsSpecifications) {
            this.goodsSpecifications = goodsSpecifications;
        }

        public String getImageLink() {
            return imageLink;
        }

        public void setImageLink(String imageLink) {
            this.imageLink = imageLink;
        }
    }
}
