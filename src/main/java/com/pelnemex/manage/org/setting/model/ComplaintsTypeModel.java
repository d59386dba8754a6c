package com.pelnemex.manage.org.setting.model;

import java.io.Serializable;

/** One complaint type of wallet/complaintsTypeList: its id (sent as typeId) and its label. */
public class ComplaintsTypeModel implements Serializable {
    private int id;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
