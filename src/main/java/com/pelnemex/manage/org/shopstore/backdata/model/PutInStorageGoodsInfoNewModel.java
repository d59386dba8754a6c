/*
 * Describes one goods over a queried period: its name, a count, the quantity left, and a list of
 * dated changes. Each change records whether stock went up or down, a label for the kind of record
 * and the amount. All values are strings read through getters only.
 */
package com.pelnemex.manage.org.shopstore.backdata.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 单个商品在查询期间的各条变动
 */
public class PutInStorageGoodsInfoNewModel implements Serializable {
    private String goodsName;
    private String number;
    private String surplusNumber;//剩余数量
    /**
     * Empty by default, and it keeps the changes in the order they were added; this class does no
     * sorting.
     */
    private ArrayList<GoodsInfoModel> goodsInfo = new ArrayList<>();

    public String getGoodsName() {
        return goodsName;
    }

    public String getNumber() {
        return number;
    }

    public String getSurplusNumber() {
        return surplusNumber;
    }

    public ArrayList<GoodsInfoModel> getGoodsInfo() {
        return goodsInfo;
    }

    public static class GoodsInfoModel implements Serializable {
        private String type;//"1"增加 "-1"减少
        private String dateTypeName;
        private String createDate;
        /**
         * The amount of one change as text; whether it adds or removes stock is given by type, so
         * read both together.
         */
        private String goodsNumber;

        public String getType() {
            return type;
        }

        public String getDateTypeName() {
            return dateTypeName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }
    }
}
