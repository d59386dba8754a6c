/*
 * Carries a store's certification record as string fields plus the weekly WorkTimeModel list, a
 * list of billing-info strings and a nested IdCardInfo. Gson annotations on four fields let one
 * class read payloads that name those fields differently, with either key filling the same field.
 * There are no setters and no field has a default value, so anything missing from the payload
 * reads back as null.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商铺认证信息（store/enterpriseCertification）：基本信息、营业执照、结算账户、营业时间；
 * store/checkAppRoveInfo 只回 status（"0" 未满365天，"1" 可重新认证，"2" 无权限）。
 * disposeStatus："0" 审核中，"1" 已认证，"2" 已失效。
 */
public class EnterpriseCertificationModel implements Serializable {
    private String storeLogo;
    private String merchantName;
    private String disposeStatus;
    private String storeName;
    private String businessScopeStore;
    private String phoneNumber;
    private String businessLicenseNumber;
    private String registeredCapital;
    private String legalPerson;
    /**
     * Reading takes either "detailAddress" or "address", e.g. {"address":"X"} makes
     * getDetailAddress() return "X", while writing with Gson uses "detailAddress"; if a payload
     * holds both keys, the one read last wins.
     */
    @SerializedName(value = "detailAddress", alternate = {"address"})
    private String detailAddress;
    private String organizationType;
    private String businessTerm;
    private String compositionForm;
    private String createDate;
    private String status;
    private String businessScope;
    private String businessLicenseCopy;
    private String storefrontPicture;
    private String openStoreHours;
    private String closeStoreHours;
    private String billingInfoStatus;
    private String accountBank;
    private String accountNumber;
    /**
     * Also reads "bankAddressCode"; cityName is a separate plain field, so nothing here keeps code
     * and name matched.
     */
    @SerializedName(value = "cityCode", alternate = {"bankAddressCode"})
    private String cityCode;
    /**
     * Reads "e_mail" or "contactEmail" into this one field and writes it back as "e_mail".
     */
    @SerializedName(value = "e_mail", alternate = {"contactEmail"})
    private String e_mail;
    private String mobilePhone;
    private String cityName;
    /**
     * Either key must hold a JSON array of strings because the field is a list; a plain string
     * under "billingInfo" makes Gson fail the whole parse.
     */
    @SerializedName(value = "billingInfos", alternate = {"billingInfo"})
    private ArrayList<String> billingInfos;
    /**
     * No initial value, so getWorkTime, getWorkTimeList and getBillingInfos return null when the
     * payload lacks the key; callers must check before iterating.
     */
    private ArrayList<WorkTimeModel> workTime;
    private IdCardInfo idCardInfo;

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getDisposeStatus() {
        return disposeStatus;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBusinessScopeStore() {
        return businessScopeStore;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBusinessLicenseNumber() {
        return businessLicenseNumber;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public String getBusinessTerm() {
        return businessTerm;
    }

    public String getCompositionForm() {
        return compositionForm;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getBusinessLicenseCopy() {
        return businessLicenseCopy;
    }

    public String getStorefrontPicture() {
        return storefrontPicture;
    }

    public String getOpenStoreHours() {
        return openStoreHours;
    }

    public String getCloseStoreHours() {
        return closeStoreHours;
    }

    public String getBillingInfoStatus() {
        return billingInfoStatus;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getE_mail() {
        return e_mail;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getCityName() {
        return cityName;
    }

    public ArrayList<String> getBillingInfos() {
        return billingInfos;
    }

    /** 营业时间（每周各天） */
    public ArrayList<WorkTimeModel> getWorkTime() {
        return workTime;
    }

    /** Same list as getWorkTime, handed on to the certification form. */
    public ArrayList<WorkTimeModel> getWorkTimeList() {
        return workTime;
    }

    public IdCardInfo getIdCardInfo() {
        return idCardInfo;
    }

    /** 法人身份证 */
    public static class IdCardInfo implements Serializable {
        /**
         * Static nested class, so it can be created and serialized without an enclosing record;
         * getIdCardInfo returns null when the payload has no such object.
         */
        private String idCardCopy;
        private String idCardName;
        private String idCardNational;
        private String idCardNumber;
        private String idCardValidTime;

        public String getIdCardCopy() {
            return idCardCopy;
        }

        public String getIdCardName() {
            return idCardName;
        }

        public String getIdCardNational() {
            return idCardNational;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public String getIdCardValidTime() {
            return idCardValidTime;
        }
    }
}
