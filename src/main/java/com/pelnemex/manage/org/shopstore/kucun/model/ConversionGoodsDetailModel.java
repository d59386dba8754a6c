/*
 * A serializable data holder for one side of a conversion record and that side's batch rows. The
 * outer class has getters only, so its values must be set some way other than this class's
 * methods.
 */
package com.pelnemex.manage.org.shopstore.kucun.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 转换记录的一方商品(typeId "1" 转出, "2" 转入)及其批次
 */
public class ConversionGoodsDetailModel implements Serializable {
    private String conversionId;
    private String typeId;
    private String goodsId;
    private String goodsName;
    private String goodsSpecifications;
    private String userName;
    private String createDate;
    private String number;
    /**
     * The list starts empty rather than null, so callers can iterate it when no batches were
     * given. The getter returns this same list, so a caller's changes alter the model.
     */
    private ArrayList<ConversionGoodsBatchListVo> conversionGoodsBatchListVos = new ArrayList<>();

    public String getConversionId() {
        return conversionId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getNumber() {
        return number;
    }

    public ArrayList<ConversionGoodsBatchListVo> getConversionGoodsBatchListVos() {
        return conversionGoodsBatchListVos;
    }

    /**
     * The class is not static, so each batch row holds its enclosing model. Creating one needs an
     * outer instance, and serializing a row also serializes that model.
     */
    public class ConversionGoodsBatchListVo implements Serializable {
        private String goodsId;
        private String batchNumber;
        private String number;

        /**
         * goodsId can be set but has no getter in this class.
         */
        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
