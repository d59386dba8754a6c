/*
 * A read-only, serializable holder for one feeding record. Every value, including counts such as
 * number and storageNumRecord, is a string, so callers must parse before doing arithmetic.
 */
package com.pelnemex.manage.org.shopstore.kucun.model;

import java.io.Serializable;

/**
 * 投料记录
 */
public class MakeInfoModel implements Serializable {
    /**
     * There are no setters, so an instance made with new has every field null, and readers must
     * allow for that.
     */
    private String makeBGM;//投料照片
    private String goodsName;
    private String methodName;//制作方法
    private String number;
    private String goodsSpecifications;
    private String storageNumRecord;//入库数量记录
    private String batchNumber;
    private String storagedLocationText;//库位
    private String storagedLocation;//库位照片
    private String remarks;

    public String getMakeBGM() {
        return makeBGM;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getNumber() {
        return number;
    }

    public String getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public String getStorageNumRecord() {
        return storageNumRecord;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getStoragedLocationText() {
        return storagedLocationText;
    }

    public String getStoragedLocation() {
        return storagedLocation;
    }

    public String getRemarks() {
        return remarks;
    }
}
