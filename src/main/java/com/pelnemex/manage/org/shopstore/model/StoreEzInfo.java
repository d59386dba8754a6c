package com.pelnemex.manage.org.shopstore.model;

import java.io.Serializable;

/**
 * A store in a goods' follow list: its name and the phone number to message or call.
 */
public class StoreEzInfo implements Serializable {
    String storeName;
    String phoneNumber;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
