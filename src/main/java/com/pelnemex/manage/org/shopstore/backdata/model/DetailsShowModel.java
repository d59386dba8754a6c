/*
 * Holds one day's back-office records: a date plus a list of entries. Each entry names a goods and
 * a consumable with their counts, and has its own record type and timestamp. No field has a setter
 * or is set by a constructor, so only reflective filling can give them values, and callers only
 * read them.
 */
package com.pelnemex.manage.org.shopstore.backdata.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 后台数据明细:某天的各条记录
 */
public class DetailsShowModel implements Serializable {
    private String createDate;
    /**
     * Starts as an empty list, so a day with no entries can be iterated without a null check
     * unless something writes null over it.
     */
    private ArrayList<GoodsInfoModel> goodsInfo = new ArrayList<>();

    public String getCreateDate() {
        return createDate;
    }

    public ArrayList<GoodsInfoModel> getGoodsInfo() {
        return goodsInfo;
    }

    public static class GoodsInfoModel implements Serializable {
        private String id;
        private String dataType;//1入库 2商品 3调换 4出库 5废弃
        private String goodsName;
        /**
         * Counts are kept as text, so any arithmetic on goodsNumber or consumeNumber must parse
         * them first and handle values that are not numbers.
         */
        private String goodsNumber;
        private String consumeName;
        private String consumeNumber;
        private String createDate;

        public String getId() {
            return id;
        }

        public String getDataType() {
            return dataType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public String getConsumeName() {
            return consumeName;
        }

        public String getConsumeNumber() {
            return consumeNumber;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
