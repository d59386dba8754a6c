/*
 * Read-only record with no setters or constructor, so its fields are filled only by
 * reflection-based deserialization. Each field is null until then.
 */
package com.pelnemex.manage.org.shopstore.mymember.model;

import com.pelnemex.manage.org.shopstore.coupon.model.CouponPay2Mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The member card (payments/getVIPInfo): the user's name, phone, avatar and coupons.
 */
public class VIPInfo implements Serializable {
    private String usrName;
    private String phoneNumber;
    private String imageHandle;
    private ArrayList<CouponPay2Mode> myTicket;

    public String getUsrName() {
        return usrName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getImageHandle() {
        return imageHandle;
    }

    /**
     * Returns the stored list itself, or null if it was never filled. Each CouponPay2Mode element
     * must also be Serializable for this object to serialize.
     */
    public ArrayList<CouponPay2Mode> getMyTicket() {
        return myTicket;
    }
}
