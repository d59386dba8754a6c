/*
 * Groups one record type's back-office data by goods. Each goods entry carries its name and
 * specification and a list of dated counts. The type and file id at the top apply to every entry
 * below, and the nested lists start empty, so an empty result still yields usable objects.
 */
package com.pelnemex.manage.org.shopstore.backdata.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 某一类型(入库/消耗/制作/出货)的后台数据,按商品分组
 */
public class PutInStorageInfo implements Serializable {
    private String type;
    private String fileId;
    /**
     * Non-null by default; one element per goods.
     */
    private ArrayList<InfoModel> info = new ArrayList<>();

    public String getType() {
        return type;
    }

    public String getFileId() {
        return fileId;
    }

    public ArrayList<InfoModel> getInfo() {
        return info;
    }

    public static class InfoModel implements Serializable {
        private String goodsName;
        private String specification;
        private ArrayList<Info> infoList = new ArrayList<>();

        public String getGoodsName() {
            return goodsName;
        }

        public String getSpecification() {
            return specification;
        }

        public ArrayList<Info> getInfoList() {
            return infoList;
        }

        public static class Info implements Serializable {
            private String createDate;
            /**
             * Count for that date, kept as a string.
             */
            private String number;

            public String getCreateDate() {
                return createDate;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
