/*
 * Serializable pair of string values, rt and calorie, with getters and setters and a static
 * accessor for the fixed serialVersionUID.
 */
package com.pelnemex.manage.org.model;

import java.io.Serializable;

public class Calorie implements Serializable{


    private static final long serialVersionUID = -1925379047002395957L;
    private String rt;
    private String calorie;

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
