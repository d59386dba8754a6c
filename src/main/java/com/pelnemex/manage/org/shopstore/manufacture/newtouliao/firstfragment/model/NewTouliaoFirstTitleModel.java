package com.pelnemex.manage.org.shopstore.manufacture.newtouliao.firstfragment.model;

import java.io.Serializable;

/**
 * One goods category of the store (goods/getStoreGoodsType): its id, its name (type) and whether
 * it is the selected title in the feeding screen.
 */
public class NewTouliaoFirstTitleModel implements Serializable {
    private String id;
    private String type;
    public Boolean isSelect = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }
}
