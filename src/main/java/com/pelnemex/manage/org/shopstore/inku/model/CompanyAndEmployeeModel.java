/*
 * Holds a counterpart unit and its contact person for a pinyin-indexed list. getTarget supplies
 * the string the indexing base class is given. payType and isSelect are the only fields with
 * setters, so they are the only ones the code here lets change after the object is filled.
 */
package com.pelnemex.manage.org.shopstore.inku.model;

import com.pelnemex.manage.org.base.susindexbar.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * 往来单位及其对接人
 */
public class CompanyAndEmployeeModel extends BaseIndexPinyinBean implements Serializable {
    private String storeName;//单位名称
    private String userName;//对接人
    private String img;//头像
    private String address;//地址
    private String phoneNumber;//电话
    private String payType;//收款方式
    private String isSelect;//选中状态 "1"选中
    private boolean show;//是否显示单位名称

    @Override
    public String getTarget() {
        // Falls back to the contact name when the unit name is null or empty. For example,
        // storeName "" and userName "A" give "A".
        return storeName != null && !storeName.isEmpty() ? storeName : userName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUserName() {
        return userName;
    }

    public String getImg() {
        return img;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isShow() {
        return show;
    }
}
