/*
 * Holds one raw material entry with a selection flag and sorts by the pinyin of its goods name.
 * The constructor derives pinyin from goodsName through PinYinUtils, and compareTo compares those
 * pinyin strings, so a list of these beans can be ordered with Collections.sort. The other members
 * are plain fields with getters and setters. The class is Serializable, so instances can be
 * written out as a whole.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model;

import com.pelnemex.manage.org.main.fragment.friend_fragment.util.PinYinUtils;

import java.io.Serializable;

public class SelectMaterListAdaptersContactsBean implements Comparable<SelectMaterListAdaptersContactsBean>, Serializable {

    public Boolean isSelect;
    public String rawMaterialId;
    public String goodsSpecifications;
    public String goodsName;
    /**
     * Set only by the constructor or setPinyin; setGoodsName leaves it unchanged, so after
     * renaming, call setPinyin as well or the sort key no longer matches the name.
     */
    public String pinyin;


    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public String getRawMaterialId() {
        return rawMaterialId;
    }

    public void setRawMaterialId(String rawMaterialId) {
        this.rawMaterialId = rawMaterialId;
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public SelectMaterListAdaptersContactsBean(String rawMaterialId,
                                               String goodsSpecifications,
                                               String goodsName,
                                               Boolean isSelect) {
        this.rawMaterialId = rawMaterialId;
        this.goodsSpecifications = goodsSpecifications;
        this.goodsName = goodsName;
        this.isSelect = isSelect;
        this.pinyin = PinYinUtils.getPinYin(goodsName);
    }


    @Override
    public int compareTo(SelectMaterListAdaptersContactsBean o) {
        // Plain String order by character code, so it is case-sensitive: for example "Bao" sorts
        // before "apple" because 'B' is 66 and 'a' is 97.
        return this.pinyin.compareTo(o.pinyin);
    }
}
