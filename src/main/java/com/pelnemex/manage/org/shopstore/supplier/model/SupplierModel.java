/*
 * Sorting uses compareTo, which orders members by the pinyin string computed from name.
 */
package com.pelnemex.manage.org.shopstore.supplier.model;

import com.pelnemex.manage.org.main.fragment.friend_fragment.util.PinYinUtils;

import java.io.Serializable;

/**
 * 供应商分组成员（supplier/getgroupmember），按名字拼音排序
 */
public class SupplierModel implements Comparable<SupplierModel>, Serializable {
    public String bcardId;
    public String name;
    public String img;
    public String phoneNum;
    public String pinyin;

    public SupplierModel() {
    }

    /**
     * pinyin is set only here. An object made with the empty constructor needs pinyin filled
     * before sorting, since compareTo reads it on both sides.
     */
    public SupplierModel(String bcardId, String name, String img, String phoneNum) {
        this.bcardId = bcardId;
        this.name = name;
        this.img = img;
        this.phoneNum = phoneNum;
        this.pinyin = PinYinUtils.getPinYin(name);
    }

    @Override
    public int compareTo(SupplierModel o) {
        return pinyin.compareTo(o.pinyin);
    }
}
