/*
 * Holds one receiving record as serializable data: header values such as supplier, address,
 * payment term and totals, plus two lists of nested row objects. Every value, prices and counts
 * included, is a String, so any arithmetic on them needs parsing by the caller. The nested
 * CheckModel and KuCunModel are inner, not static, classes, so each row belongs to an enclosing
 * InModel instance.
 */
package com.pelnemex.manage.org.shopstore.rank.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and copies serialized before the change will then fail to read
 * back.
 */
public class InModel implements Serializable{

    private String receivingRecordPicture;
    private String userName;
    private String createDate;
    private String headImgUrl;
    private String supplierStoreName;
    private String supplierUserName;
    private String phoneNumber;
    private String paymentTerm;
    private String receiverAddress;
    /**
     * grossPrice, averagePrice and goodsNumber are plain text. Nothing here checks that they hold
     * numbers, so an empty or malformed value only fails once someone parses it.
     */
    private String grossPrice;
    private String averagePrice;
    private String goodsNumber;
    private String manufacturerNum;
    /**
     * Goods rows of the record. The field is null until setRecordInventories is called, and the
     * getter returns this same list, so changes made through it show up here.
     */
    private ArrayList<CheckModel> recordInventories;
    /**
     * Holds KuCunModel rows. Each row carries its own nested list of strings under the same field
     * name.
     */
    private ArrayList<KuCunModel> recordManufacturers;

    public String getReceivingRecordPicture() {
        return receivingRecordPicture;
    }

    public void setReceivingRecordPicture(String receivingRecordPicture) {
        this.receivingRecordPicture = receivingRecordPicture;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getSupplierStoreName() {
        return supplierStoreName;
    }

    public void setSupplierStoreName(String supplierStoreName) {
        this.supplierStoreName = supplierStoreName;
    }

    public String getSupplierUserName() {
        return supplierUserName;
    }

    public void setSupplierUserName(String supplierUserName) {
        this.supplierUserName = supplierUserName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getGrossPrice() {
        return grossPrice;
    }

    public void setGrossPrice(String grossPrice) {
        this.grossPrice = grossPrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getManufacturerNum() {
        return manufacturerNum;
    }

    public void setManufacturerNum(String manufacturerNum) {
        this.manufacturerNum = manufacturerNum;
    }

    public ArrayList<CheckModel> getRecordInventories() {
        return recordInventories;
    }

    public void setRecordInventories(ArrayList<CheckModel> recordInventories) {
        this.recordInventories = recordInventories;
    }

    public ArrayList<KuCunModel> getRecordManufacturers() {
        return recordManufacturers;
    }

    public void setRecordManufacturers(ArrayList<KuCunModel> recordManufacturers) {
        this.recordManufacturers = recordManufacturers;
    }

    /**
     * Non-static inner class. Creating one outside InModel needs an outer instance, as in
     * record.new KuCunModel(), and serializing it also writes the enclosing InModel.
     */
    public class KuCunModel implements Serializable{
        private String num;
        private String manufacturer;
        /**
         * Inside this class the name means this list of strings and hides the outer InModel field
         * of the same name. Reach the outer one with InModel.this.recordManufacturers.
         */
        private ArrayList<String> recordManufacturers;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public ArrayList<String> getRecordManufacturers() {
            return recordManufacturers;
        }

        public void setRecordManufacturers(ArrayList<String> recordManufacturers) {
            this.recordManufacturers = recordManufacturers;
        }
    }

    /**
     * One goods line with name, batch number, quantity and unit price, all as strings. The same
     * inner-class rule as KuCunModel applies when creating or serializing it.
     */
    public class CheckModel implements Serializable{
        private String goodsName;
        private String batchNumber;
        /**
         * Hides InModel's goodsNumber inside this class; the two fields hold separate values.
         */
        private String goodsNumber;
        private String unitPrice;


        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }
    }

}
