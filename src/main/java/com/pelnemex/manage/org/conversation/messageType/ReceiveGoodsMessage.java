/*
 * Holds one goods-claim request as read-only strings: store, production record, applicant, goods,
 * quantity, text and audit status.
 */
package com.pelnemex.manage.org.conversation.messageType;

import java.io.Serializable;

/**
 * 投料领取申请: the applicant, the goods and the audit status (0 待确认, 1 已同意, 2 已驳回, 3 已过期).
 */
public class ReceiveGoodsMessage implements Serializable {
    /**
     * The detail listener passes storeId and manufactureHistoryId to TouLiaoDetailActivity under
     * these same key names.
     */
    private String storeId;
    private String manufactureHistoryId;
    private String headImgUrl;
    private String userName;
    private String goodsName;
    private String num;
    private String content;
    /**
     * The status is a String; the agree and reject listeners send "1" and "2", matching the codes
     * above.
     */
    private String auditStatus;

    public String getStoreId() {
        return storeId;
    }

    public String getManufactureHistoryId() {
        return manufactureHistoryId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getNum() {
        return num;
    }

    public String getContent() {
        return content;
    }

    public String getAuditStatus() {
        return auditStatus;
    }
}
