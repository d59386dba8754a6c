/*
 * Holds one manufacture method of a goods item, with its ids, unit and specification, as a
 * Serializable bean. Beans order themselves by a pinyin key, which the constructor derives from
 * the method name through PinYinUtils. Sorting a list of them therefore arranges the methods
 * alphabetically by the romanised form of their names.
 */
package com.pelnemex.manage.org.shopstore.makeshop;

import com.pelnemex.manage.org.main.fragment.friend_fragment.util.PinYinUtils;

import java.io.Serializable;

public class MakeShopListAdaptersContactsBean implements Comparable<MakeShopListAdaptersContactsBean>, Serializable {
    public String goodsId;
    public String manufactureMethodId;
    public String methodName;
    public String goodsUnit;
    public String goodsSpecifications;
    public String pinyin;//用来排序

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public void setGoodsSpecifications(String goodsSpecifications) {
        this.goodsSpecifications = goodsSpecifications;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getManufactureMethodId() {
        return manufactureMethodId;
    }

    public void setManufactureMethodId(String manufactureMethodId) {
        this.manufactureMethodId = manufactureMethodId;
    }

    @Override
    public int compareTo(MakeShopListAdaptersContactsBean makeShopListAdaptersContactsBean) {
        // Plain String ordering of the two keys, ascending; a null pinyin on this bean throws
        // NullPointerException, and one on the other bean also fails inside String.compareTo.
        return pinyin.compareTo(makeShopListAdaptersContactsBean.pinyin);
    }

    /**
     * Parameter order differs from field order: the name comes first, then the method id,
     * specification, unit and goods id last, so callers must match this sequence.
     */
    public MakeShopListAdaptersContactsBean(String methodName, String manufactureMethodId, String goodsSpecifications, String goodsUnit,String goodsId) {
        this.methodName = methodName;
        this.manufactureMethodId = manufactureMethodId;
        this.goodsSpecifications = goodsSpecifications;
        this.goodsUnit = goodsUnit;
        this.goodsId = goodsId;
        // The key is computed only here; a later setMethodName leaves pinyin, and so the sort
        // position, unchanged unless setPinyin is also called.
        pinyin = PinYinUtils.getPinYin(methodName);
    }
}
