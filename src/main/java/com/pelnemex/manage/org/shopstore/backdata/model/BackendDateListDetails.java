/*
 * Holds a back-data list reply, with record groups in infoList and, in dateString, the months with
 * their days that have records. All classes here are Serializable and offer getters only, so
 * nothing in this code sets the scalar fields.
 */
package com.pelnemex.manage.org.shopstore.backdata.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 后台数据列表:按日期分组的记录,以及有记录的日期
 */
public class BackendDateListDetails implements Serializable {
    /**
     * Both lists start empty, so a fresh instance gives empty lists rather than null ones.
     */
    private ArrayList<BackendDateListDetailsModel> infoList = new ArrayList<>();
    private ArrayList<BackDate> dateString = new ArrayList<>();

    /**
     * Returns the live list, so changes made through it change this object.
     */
    public ArrayList<BackendDateListDetailsModel> getInfoList() {
        return infoList;
    }

    public ArrayList<BackDate> getDateString() {
        return dateString;
    }

    /**
     * One group of records sharing a single createDateLong value, with the group's records in
     * info.
     */
    public static class BackendDateListDetailsModel implements Serializable {
        private String createDateLong;
        private ArrayList<BackEndDataInfoModel> info = new ArrayList<>();

        public String getCreateDateLong() {
            return createDateLong;
        }

        public ArrayList<BackEndDataInfoModel> getInfo() {
            return info;
        }

        /**
         * One record. Every field, number included, is a String, so callers must parse number
         * before any arithmetic.
         */
        public static class BackEndDataInfoModel implements Serializable {
            private String createDate;
            private String batchNumberList;
            private String goodsName;
            private String number;
            private String userName;

            public String getCreateDate() {
                return createDate;
            }

            public String getBatchNumberList() {
                return batchNumberList;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getNumber() {
                return number;
            }

            public String getUserName() {
                return userName;
            }
        }
    }

    /**
     * 一个月("yyyy年MM月")及其有记录的日
     */
    public static class BackDate implements Serializable {
        private String dateLong;
        /**
         * Day numbers are boxed Integers, and nothing here sorts them or removes duplicates.
         */
        private ArrayList<Integer> info = new ArrayList<>();

        public String getDateLong() {
            return dateLong;
        }

        public ArrayList<Integer> getInfo() {
            return info;
        }
    }
}
