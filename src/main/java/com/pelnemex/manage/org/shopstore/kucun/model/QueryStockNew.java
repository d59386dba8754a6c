/*
 * Record summaries split into finished and unfinished lists. Each entry's type string picks its
 * detail screen in RecordDetailClickListener, which ignores "0" and finds no match outside "0" to
 * "3".
 */
package com.pelnemex.manage.org.shopstore.kucun.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 库存记录:未完善(unAccomplish)与已完善(accomplish)
 */
public class QueryStockNew implements Serializable {
    /**
     * Both lists start empty, and the getters return these same lists.
     */
    private ArrayList<UnAndAccomplishModel> accomplish = new ArrayList<>();
    private ArrayList<UnAndAccomplishModel> unAccomplish = new ArrayList<>();

    public ArrayList<UnAndAccomplishModel> getAccomplish() {
        return accomplish;
    }

    public ArrayList<UnAndAccomplishModel> getUnAccomplish() {
        return unAccomplish;
    }

    /**
     * This class is static, so entries serialize without an outer QueryStockNew.
     */
    public static class UnAndAccomplishModel implements Serializable {
        /**
         * This id is the value RecordDetailClickListener sends to the detail screen under "id".
         */
        private String id;
        private String type;//1入库 2投料 3转换
        private String goodsName;
        private String picture;
        private String userName;
        private String createDate;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPicture() {
            return picture;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
