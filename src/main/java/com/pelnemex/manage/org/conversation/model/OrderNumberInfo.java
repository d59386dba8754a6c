/*
 * Carries four order-related strings between Android components as a Parcelable. writeToParcel
 * writes orderNumberId, storeName, userName and transaction in that order, and the Parcel
 * constructor reads them back in the same order. Parcel values are positional rather than keyed,
 * so both sequences must always change together. The platform rebuilds instances and arrays
 * through CREATOR.
 */
package com.pelnemex.manage.org.conversation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderNumberInfo implements Parcelable {

    private String orderNumberId;
    private String storeName;
    private String userName;
    private String transaction;

    public String getOrderNumberId() {
        return orderNumberId;
    }

    public void setOrderNumberId(String orderNumberId) {
        this.orderNumberId = orderNumberId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    /**
     * Reached only through CREATOR.createFromParcel. Each readString consumes the next value, so
     * swapping two lines here without swapping them in writeToParcel silently exchanges the
     * fields.
     */
    protected OrderNumberInfo(Parcel in) {
        orderNumberId = in.readString();
        storeName = in.readString();
        userName = in.readString();
        transaction = in.readString();
    }

    public OrderNumberInfo(String orderNumberId, String storeName, String userName, String transaction) {
        this.orderNumberId = orderNumberId;
        this.storeName = storeName;
        this.userName = userName;
        this.transaction = transaction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNumberId);
        dest.writeString(storeName);
        dest.writeString(userName);
        dest.writeString(transaction);
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the type. newArray
     * supplies typed arrays when a list of these objects is unparcelled.
     */
    public static final Creator<OrderNumberInfo> CREATOR = new Creator<OrderNumberInfo>() {
        @Override
        public OrderNumberInfo createFromParcel(Parcel in) {
            return new OrderNumberInfo(in);
        }

        @Override
        public OrderNumberInfo[] newArray(int size) {
            return new OrderNumberInfo[size];
        }
    };
}
