/*
 * A read-only, serializable stock record. CardClickListener passes it whole between screens as the
 * "kucunModel" intent extra.
 */
package com.pelnemex.manage.org.shopstore.kucun.model;

import java.io.Serializable;

/**
 * 库存记录(入库或制作)
 */
public class KucunModel implements Serializable {
    /**
     * Both ids are plain strings, and nothing here requires either one to be set.
     */
    private String stockId;
    private String makeId;
    private String createByName;//负责人
    private String createDate;
    private String headImgUrl;
    private String goodsPicture;
    private String tagType;//"0"未完善 "1"已完善

    public String getStockId() {
        return stockId;
    }

    public String getMakeId() {
        return makeId;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public String getTagType() {
        return tagType;
    }
}
