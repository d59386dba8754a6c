/*
 * Holds one shipment record's detail as string fields plus two nested lists: the goods shipped, as
 * CheckModel entries, and per-batch KuCunModel entries that each hold ShipmentCheckModel items
 * with a status and a number. Nothing is computed here. Each member is a field with a getter and
 * there are no setters, so values come only from whatever fills the fields, such as
 * deserialization.
 */
package com.pelnemex.manage.org.shopstore.rank.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 出货记录详情
 */
public class OutModel implements Serializable {
    private String shipmentRecordPicture;
    private String headImgUrl;
    private String createName;
    private String createDate;
    private String targetStoreName;
    private String receiveUserName;
    private String receiverPhoneNumber;
    private String paymentTerm;
    private String receiverAddress;
    /**
     * Counts and prices are kept as text, so callers must parse them and handle null, empty or
     * non-numeric values themselves.
     */
    private String totalityGoods;
    private String grossPrice;
    private String averagePrice;
    /**
     * qualified and isNoQualified are independent strings; nothing here keeps them consistent with
     * each other or with kuCunCheck.
     */
    private String qualified;
    private String isNoQualified;
    private String remark;
    /**
     * Both lists start empty, so a newly built instance returns an empty list rather than null;
     * the getters hand out the live list, so a caller's changes alter this model.
     */
    private ArrayList<CheckModel> checklistList = new ArrayList<>();
    private ArrayList<KuCunModel> kuCunCheck = new ArrayList<>();

    public String getShipmentRecordPicture() {
        return shipmentRecordPicture;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTargetStoreName() {
        return targetStoreName;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public String getReceiverPhoneNumber() {
        return receiverPhoneNumber;
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getTotalityGoods() {
        return totalityGoods;
    }

    public String getGrossPrice() {
        return grossPrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getQualified() {
        return qualified;
    }

    public String getIsNoQualified() {
        return isNoQualified;
    }

    public String getRemark() {
        return remark;
    }

    public ArrayList<CheckModel> getChecklistList() {
        return checklistList;
    }

    public ArrayList<KuCunModel> getKuCunCheck() {
        return kuCunCheck;
    }

    /**
     * 一条出货商品
     */
    public class CheckModel implements Serializable {
        /**
         * CheckModel, KuCunModel and ShipmentCheckModel are non-static inner classes, so creating
         * one with new needs an enclosing OutModel, and Java serialization of one also writes that
         * enclosing instance.
         */
        private String goodsName;
        private String batchNumber;
        private String goodsNumber;
        private String realPrice;

        public String getGoodsName() {
            return goodsName;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public String getRealPrice() {
            return realPrice;
        }
    }

    /**
     * 质检未通过的批次及其原因
     */
    public class KuCunModel implements Serializable {
        private String batchNumber;
        private String number;
        /**
         * Starts empty like the outer lists; its entries are the status-and-number pairs recorded
         * for this batch.
         */
        private ArrayList<ShipmentCheckModel> shipmentChecklistList = new ArrayList<>();

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getNumber() {
            return number;
        }

        public ArrayList<ShipmentCheckModel> getShipmentChecklistList() {
            return shipmentChecklistList;
        }
    }

    public class ShipmentCheckModel implements Serializable {
        private String status;//原因
        private String number;

        public String getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }
    }
}
