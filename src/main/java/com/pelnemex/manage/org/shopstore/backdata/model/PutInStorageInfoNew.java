/*
 * Carries a store's back-office totals: goods grouped by goods type, each goods with an id, a
 * display count that includes its unit, and a signed numeric count. An optional calendar of months
 * and their days comes alongside, stored as two parallel lists. Every list and the date holder are
 * created empty, so readers can walk them without null checks when the data leaves them out.
 */
package com.pelnemex.manage.org.shopstore.backdata.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 后台数据统计:按商品类型分组的商品数量,以及可选的日期
 */
public class PutInStorageInfoNew implements Serializable {
    private String fileId;
    private String storeName;
    /**
     * Created up front so getDate does not return null by default; a missing date shows up as
     * empty months and days lists.
     */
    private DateModel date = new DateModel();
    private ArrayList<GoodsTypeInfoModel> info = new ArrayList<>();

    public String getFileId() {
        return fileId;
    }

    public String getStoreName() {
        return storeName;
    }

    public DateModel getDate() {
        return date;
    }

    public ArrayList<GoodsTypeInfoModel> getInfo() {
        return info;
    }

    /**
     * months[i] 的各天在 days[i]
     */
    public static class DateModel implements Serializable {
        private ArrayList<String> months = new ArrayList<>();
        /**
         * Must stay in step with months: if months holds two entries, days needs two inner lists,
         * and index 1 of each describes the same month.
         */
        private ArrayList<ArrayList<String>> days = new ArrayList<>();

        public ArrayList<String> getMonths() {
            return months;
        }

        public ArrayList<ArrayList<String>> getDays() {
            return days;
        }
    }

    public static class GoodsTypeInfoModel implements Serializable {
        private String goodsTypeName;
        private ArrayList<GoodsInfoModel> goodsInfo = new ArrayList<>();

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public ArrayList<GoodsInfoModel> getGoodsInfo() {
            return goodsInfo;
        }

        public static class GoodsInfoModel implements Serializable {
            private String goodsId;
            private String goodsName;
            private String goodsNumber;//数量及单位
            private long goodsNumberLong;//数量,负数为减少

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            /**
             * Use this value for sums and comparisons; goodsNumber also contains the unit and is
             * not directly numeric.
             */
            public long getGoodsNumberLong() {
                return goodsNumberLong;
            }
        }
    }
}
