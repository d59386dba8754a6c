/*
 * A mutable bean for one production method: an ID, a display name and a goods specification, all
 * Strings, with getters and setters. Its only behaviour beyond field access is getTarget, which
 * hands the method name to the index-bar base class.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model;

import com.pelnemex.manage.org.base.susindexbar.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * One production method of the store (make/getmanufacturenamelist), grouped in the index bar by
 * the pinyin of its method name.
 */
public class TLMethodFragmentModel extends BaseIndexPinyinBean implements Serializable {
    private String manufactureMethodId;
    private String methodName;
    private String goodsSpecifications;

    /**
     * Returns the method name as the text the index-bar base class works from; it returns null
     * when methodName is null.
     */
    @Override
    public String getTarget() {
        return methodName;
    }

    public String getManufactureMethodId() {
        return manufactureMethodId;
    }

    public void setManufactureMethodId(String manufactureMethodId) {
        this.manufactureMethodId = manufactureMethodId;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getGoodsSpecifications() {
        return goodsSpecifications;
    }

    public void setGoodsSpecifications(String goodsSpecifications) {
        this.goodsSpecifications = goodsSpecifications;
    }
}
