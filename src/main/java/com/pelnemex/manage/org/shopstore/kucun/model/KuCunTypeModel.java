/*
 * A label and a selection flag for one record-type filter option. select is false until setSelect
 * is called.
 */
package com.pelnemex.manage.org.shopstore.kucun.model;

/**
 * 库存记录类型(全部/入库/投料/转换)
 */
public class KuCunTypeModel {
    private String typeName;
    private boolean select;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
