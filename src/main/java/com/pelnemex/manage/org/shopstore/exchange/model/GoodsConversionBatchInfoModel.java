package com.pelnemex.manage.org.shopstore.exchange.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The batches a conversion draws from (store/goodsConversionBatchInfo): how many are needed in all and each batch with its stock and the count chosen from it.
 */
public class GoodsConversionBatchInfoModel implements Serializable {
    private String needNumber;
    @SerializedName(value = "conversionGoodsBatchList", alternate = {"batchList"})
    private ArrayList<ConversionGoodsBatch> conversionGoodsBatchList = new ArrayList<>();

    public String getNeedNumber() {
        return needNumber;
    }

    public void setNeedNumber(String needNumber) {
        this.needNumber = needNumber;
    }

    public ArrayList<ConversionGoodsBatch> getConversionGoodsBatchList() {
        return conversionGoodsBatchList;
    }

    public void setConversionGoodsBatchList(ArrayList<ConversionGoodsBatch> conversionGoodsBatchList) {
        this.conversionGoodsBatchList = conversionGoodsBatchList;
    }

    /**
     * One batch: its batch number, its stock (number) and the count chosen from it (needNumber), sent back in conversionGoodsBatchListVos.
     */
    public static class ConversionGoodsBatch implements Serializable {
        private String batchNumber;
        private String number;
        private String needNumber;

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

        public String getNeedNumber() {
            return needNumber;
        }

        public void setNeedNumber(String needNumber) {
            this.needNumber = needNumber;
        }
    }
}
