/*
 * Serializable holder of public, mutable fields gathered for a shop certification form: billing,
 * business licence, legal person, settlement account, store and business details. Most fields
 * start null. A few carry preset string defaults, and only exequatur starts as an empty list.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCertificationParamsModel implements Serializable {
    //开票信息
    public ArrayList<String> billingInfo;
    public String idCardValidTime;
    public String idCardNumber;
    public String idCardName;
    public String address;
    public String businessTerm;
    //营业执照
    public String businessCode = "-1";
    public String businessLicenseNumber;
    public String organizationType;

    public String businessLicense; // 营业执照正本
    public String businessLicenseCopy; // 营业执照副本

    //法人
    public String legalPerson;
    public String contactEmail;
    public String mobilePhone;
    public String idCardCopy;
    public String idDocType = "IDENTIFICATION_TYPE_MAINLAND_IDCARD"; // 身份证类型
    public String idCardNational;// 法人身份证国徽面

    //结算信息
    public String accountNumber;
    public String accountBank;
    public String phoneNumber;//银行预留号码
    public String bankAddressCode;//银行地址编码
    public String cityName;//银行账号所在地名称  与银行账号所在地code对应
    public String billingInfoStatus = "0";

    //其他信息
    public String registeredCapital;
    public String compositionForm;

    //店铺信息
    //营业时间
    public String openStoreHours = "00:00";
    public String closeStoreHours = "00:00";

    public String businessScope = "1";//默认1

    public String businessScopeStore; // 营业范围

    public String storeName; // 店铺名称
    public String storefrontPicture; // 门面照片


    public String storeLogo;

    //营业信息
    public String merchantName;
    public String merchantShortName; //简称

    /**
     * Starts empty rather than null, so it can be appended to directly.
     */
    public ArrayList<String> exequatur = new ArrayList<>();

    /**
     * Null until assigned; its WorkTimeModel elements are Serializable too, which keeps this whole
     * model serializable.
     */
    public ArrayList<WorkTimeModel> workTime;
}
