package com.pelnemex.manage.org.shopstore.shopcertification.model;

import java.io.Serializable;

/**
 * store/queryStoreInfoManual: the store's own certified merchant record (name, address, business
 * licence number), used as the manufacturer of goods the store enters by hand.
 */
public class StoreInfoManual implements Serializable {

    private String merchantName;
    private String detailAddress;
    private String businessLicenseNumber;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getBusinessLicenseNumber() {
        return businessLicenseNumber;
    }

    public void setBusinessLicenseNumber(String businessLicenseNumber) {
        this.businessLicenseNumber = businessLicenseNumber;
    }
}
