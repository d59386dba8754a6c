package com.pelnemex.manage.org.shopstore.partner.model;

import com.pelnemex.manage.org.base.susindexbar.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * 合作伙伴（供应商）列表的一行（supplier/getpartnerlist）；top 行是列表头部的固定入口
 */
public class PartnerModel extends BaseIndexPinyinBean implements Serializable {
    private String bcardId;
    private String name;
    private String img;
    private String phoneNum;
    private boolean isTop;

    public PartnerModel() {
    }

    public PartnerModel(String name) {
        this.name = name;
    }

    @Override
    public String getTarget() {
        return name;
    }

    /** Top rows keep the tag set by hand. */
    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    public String getBcardId() {
        return bcardId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public boolean isTop() {
        return isTop;
    }

    public PartnerModel setTop(boolean top) {
        isTop = top;
        return this;
    }
}
