package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model;

import com.pelnemex.manage.org.base.susindexbar.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * One raw material of the store (make/… raw material list), grouped in the index bar by the
 * pinyin of its goods name. isSelect is the row's open/closed state in the list.
 */
public class SelectMaterListModel extends BaseIndexPinyinBean implements Serializable {
    private String rawMaterialId;
    private String goodsName;
    private String goodsSpecifications;
    private boolean isSelect;

    @Override
    public String getTarget() {
        return goodsName;
    }

    public String getRawMaterialId() {
        return rawMaterialId;
    }

    public void setRawMaterialId(String rawMaterialId) {
        this.rawMaterialId = rawMaterialId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public void setGoodsSpecifications(String goodsSpecifications) {
        this.goodsSpecifications = goodsSpecifications;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
