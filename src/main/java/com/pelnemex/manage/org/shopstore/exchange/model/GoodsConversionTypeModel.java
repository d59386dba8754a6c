package com.pelnemex.manage.org.shopstore.exchange.model;

import java.io.Serializable;

/**
 * A category of goods that can be converted (store/goodsConversionType...): its id and name.
 */
public class GoodsConversionTypeModel implements Serializable {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
