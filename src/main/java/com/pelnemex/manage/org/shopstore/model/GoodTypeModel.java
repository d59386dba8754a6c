/*
 * Plain mutable record with a getter and setter for each field. Both fields stay null until set or
 * deserialized.
 */
package com.pelnemex.manage.org.shopstore.model;

import java.io.Serializable;

/**
 * A goods category (goods/getgoodstypes): its id and name.
 */
public class GoodTypeModel implements Serializable {
    private String id;
    private String type;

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
}
