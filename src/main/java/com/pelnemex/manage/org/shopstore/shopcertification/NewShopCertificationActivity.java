/*
 * Runs a three-step shop certification form. A ViewPager subclass shows the basic, business and
 * settlement fragments, and both a step indicator and a title-bar button move between them through
 * showTheView. A forward move is gated by the previous fragment's judgeIfCanBeNext unless the
 * target page was already reached, as recorded in maxStep. All answers collect in the shared
 * shopCertificationParamsModel, which is prefilled from an EnterpriseCertificationModel when the
 * launching intent carries flag 1. Stepping past the last page posts the whole model to
 * store/uploadAppRoveInfoNew and, on success, opens the success screen.
 */
package com.pelnemex.manage.org.shopstore.shopcertification;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.inku.view.CannotTouchViewPager;
import com.pelnemex.manage.org.shopstore.inku.view.CustomUnShapedView;
import com.pelnemex.manage.org.shopstore.shopcertification.fragment.BasicInfoFragment;
import com.pelnemex.manage.org.shopstore.shopcertification.fragment.BusinessInfoFragment;
import com.pelnemex.manage.org.shopstore.shopcertification.fragment.SettlementInfoFragment;
import com.pelnemex.manage.org.shopstore.shopcertification.model.EnterpriseCertificationModel;
import com.pelnemex.manage.org.shopstore.shopcertification.model.ShopCertificationParamsModel;

import java.util.ArrayList;

/**
 * Description:商铺认证
 */

public class NewShopCertificationActivity extends BaseActivity implements CustomUnShapedView.ShowTheViewListener {


    CustomUnShapedView tm_custom_unshaped_view;
    CannotTouchViewPager tm_viewPager;

    /**
     * Pages in the order basic, business, settlement. The adapter and showTheView both rely on
     * positions 0, 1 and 2 matching this order.
     */
    ArrayList<Fragment> fragmentArrayList;
    BasicInfoFragment basicInfoFragment;
    /**
     * Public, unlike the other two fragments, so code outside this activity can reach it.
     */
    public BusinessInfoFragment businessInfoFragment;
    SettlementInfoFragment settlementInfoFragment;
    NewShopCertificationAdapter newShopCertificationAdapter;

    int nowItem = 0; // 当前所在的一页
    /**
     * Set only in showTheView, when a move to page 1 or 2 passes its check. judgeIfFillTheBlank
     * skips validation for a page whenever maxStep is greater than that page's index.
     */
    int maxStep = 0; // 最多能点击的是第几页

    /**
     * Public so other classes can write into it. uploadAppRoveInfoNew reads every submitted value
     * from here.
     */
    public ShopCertificationParamsModel shopCertificationParamsModel; // 所有的参数
    /**
     * selectType is a zero-based index that initView turns into a one-based businessScope string.
     * A flag of 1 means the form is prefilled from enterpriseCertificationModel.
     */
    public int selectType = 0;
    public int flag = 0;
    /**
     * Set only when flag is 1. setDataForModel needs both this object and its getIdCardInfo()
     * result to be non-null.
     */
    public EnterpriseCertificationModel enterpriseCertificationModel;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_new_shop_certification_activity);
    }

    @Override
    public void initView() {
        // Reads selectType and flag, so initDefaultData must already have run. If it has not, both
        // stay 0 and no prefill happens.
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("商铺认证");
        // The right title button asks for the page after nowItem. On the last page nowItem is 2,
        // so it asks for 3, which submits.
        titleLayout.initRightButton1("下一步", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTheView(nowItem + 1);
            }
        });

        tm_custom_unshaped_view = (CustomUnShapedView) findViewById(R.id.tm_custom_unshaped_view);
        tm_viewPager = (CannotTouchViewPager) findViewById(R.id.tm_viewPager);
        // The step view reports taps through the same showTheView, so both paths get the same
        // validation.
        tm_custom_unshaped_view.setShowTheViewListener(this);
        tm_custom_unshaped_view.setStepString("1基础信息", "2营业信息", "3结算信息");
        fragmentArrayList = new ArrayList<>();
        basicInfoFragment = new BasicInfoFragment();
        businessInfoFragment = new BusinessInfoFragment();
        settlementInfoFragment = new SettlementInfoFragment();

        fragmentArrayList.add(basicInfoFragment);
        fragmentArrayList.add(businessInfoFragment);
        fragmentArrayList.add(settlementInfoFragment);

        newShopCertificationAdapter = new NewShopCertificationAdapter(getSupportFragmentManager());
        tm_viewPager.setAdapter(newShopCertificationAdapter);
        // With three pages, a limit of 2 keeps every fragment's view alive while it is off screen.
        // This lets this activity read their inputs, such as the settlement fields read during
        // submit.
        tm_viewPager.setOffscreenPageLimit(2);

        shopCertificationParamsModel = new ShopCertificationParamsModel();
        // Turns the zero-based index back into a scope, e.g. selectType 0 gives "1". In prefill
        // mode, setDataForModel overwrites this with the model's own businessScope.
        shopCertificationParamsModel.businessScope = (selectType + 1) + "";

        // Prefill must follow the model creation above; before that line the field is null.
        if (flag == 1) {
            setDataForModel();
        }
    }

    @Override
    public void initDefaultData(Intent intent) {
        // Both values default to 0 when the extras are absent.
        selectType = intent.getIntExtra("selectType", 0);
        flag = intent.getIntExtra("flag", 0);
        if (flag == 1){
            enterpriseCertificationModel = (EnterpriseCertificationModel) intent.getSerializableExtra("enterpriseCertificationModel");
            // Derives the index from the stored scope, e.g. businessScope "3" gives selectType 2.
            // A non-numeric scope throws NumberFormatException, and a missing model throws
            // NullPointerException.
            selectType = Integer.parseInt(enterpriseCertificationModel.getBusinessScope()) - 1;
        }
    }

    /**
     * Copies the saved certification into the request model. Both businessLicense and
     * businessLicenseCopy take the license copy, and businessCode mirrors businessLicenseNumber.
     */
    private void setDataForModel(){

        shopCertificationParamsModel.businessLicense = enterpriseCertificationModel.getBusinessLicenseCopy();
        // exequatur is not carried over from the saved data; it starts as an empty list.
        shopCertificationParamsModel.exequatur = new ArrayList<>();
        shopCertificationParamsModel.storeLogo = enterpriseCertificationModel.getStoreLogo();
        shopCertificationParamsModel.address = enterpriseCertificationModel.getDetailAddress();
        shopCertificationParamsModel.businessScope =  enterpriseCertificationModel.getBusinessScope();
        shopCertificationParamsModel.storeName = enterpriseCertificationModel.getStoreName();
        shopCertificationParamsModel.storefrontPicture = enterpriseCertificationModel.getStorefrontPicture();
        shopCertificationParamsModel.openStoreHours = enterpriseCertificationModel.getOpenStoreHours();
        shopCertificationParamsModel.closeStoreHours = enterpriseCertificationModel.getCloseStoreHours();
        shopCertificationParamsModel.phoneNumber = enterpriseCertificationModel.getPhoneNumber();
        shopCertificationParamsModel.businessLicenseCopy = enterpriseCertificationModel.getBusinessLicenseCopy();
        shopCertificationParamsModel.businessLicenseNumber = enterpriseCertificationModel.getBusinessLicenseNumber();
        shopCertificationParamsModel.legalPerson = enterpriseCertificationModel.getLegalPerson();
        shopCertificationParamsModel.merchantName = enterpriseCertificationModel.getMerchantName();
        shopCertificationParamsModel.idCardCopy = enterpriseCertificationModel.getIdCardInfo().getIdCardCopy();
        shopCertificationParamsModel.idCardName = enterpriseCertificationModel.getIdCardInfo().getIdCardName();
        shopCertificationParamsModel.idCardNational = enterpriseCertificationModel.getIdCardInfo().getIdCardNational();
        shopCertificationParamsModel.idCardNumber = enterpriseCertificationModel.getIdCardInfo().getIdCardNumber();
        shopCertificationParamsModel.idCardValidTime = enterpriseCertificationModel.getIdCardInfo().getIdCardValidTime();
        shopCertificationParamsModel.businessCode = enterpriseCertificationModel.getBusinessLicenseNumber();
        shopCertificationParamsModel.organizationType = enterpriseCertificationModel.getOrganizationType();
        shopCertificationParamsModel.storeName = enterpriseCertificationModel.getStoreName();
        shopCertificationParamsModel.billingInfoStatus = enterpriseCertificationModel.getBillingInfoStatus();
        shopCertificationParamsModel.billingInfo = enterpriseCertificationModel.getBillingInfos();
        shopCertificationParamsModel.businessScopeStore = enterpriseCertificationModel.getBusinessScopeStore();
        shopCertificationParamsModel.registeredCapital = enterpriseCertificationModel.getRegisteredCapital();
        shopCertificationParamsModel.businessTerm =enterpriseCertificationModel.getBusinessTerm();
        shopCertificationParamsModel.compositionForm = enterpriseCertificationModel.getCompositionForm();
        shopCertificationParamsModel.workTime = enterpriseCertificationModel.getWorkTimeList();
        shopCertificationParamsModel.accountBank = enterpriseCertificationModel.getAccountBank();
        shopCertificationParamsModel.idCardName = enterpriseCertificationModel.getIdCardInfo().getIdCardName();
        shopCertificationParamsModel.accountNumber =enterpriseCertificationModel.getAccountNumber();
        // bankAddressCode is filled from the model's city code.
        shopCertificationParamsModel.bankAddressCode = enterpriseCertificationModel.getCityCode();
        shopCertificationParamsModel.idCardNumber =enterpriseCertificationModel.getIdCardInfo().getIdCardNumber();
        shopCertificationParamsModel.contactEmail = enterpriseCertificationModel.getE_mail();
        shopCertificationParamsModel.mobilePhone = enterpriseCertificationModel.getMobilePhone();
        shopCertificationParamsModel.idCardName = enterpriseCertificationModel.getIdCardInfo().getIdCardName();
        shopCertificationParamsModel.cityName = enterpriseCertificationModel.getCityName();
    }

    /**
     * Loads nothing; the screen's data comes from the intent in initDefaultData.
     */
    @Override
    public void getData() {

    }

    /**
     * 开放出的接口
     *
     * @param which 哪个位置
     */
    @Override
    public void showTheView(int which) {
        // Values outside 0 to 3 do nothing. A move back to page 0 always passes, because
        // judgeIfFillTheBlank(0) returns true.
        switch (which) {
            case 0:
                if (judgeIfFillTheBlank(0)) {
                    tm_viewPager.setCurrentItem(0);
                    nowItem = 0;
                    tm_custom_unshaped_view.setStatus(0);
                    titleLayout.title_right_button1.setText("下一步");
                } else {
                    showToast("请先填写数据");
                }
                break;
            case 1:
                if (judgeIfFillTheBlank(1)) {
                    // maxStep is assigned, not raised. Returning here from page 2 drops it to 1,
                    // so the next move to page 2 runs the business check again.
                    maxStep = 1;
                    // The basic page's setParams runs before the pager switches. Case 2 below
                    // calls it again, together with the business page's setData, before showing
                    // the last page.
                    basicInfoFragment.setParams();
                    tm_custom_unshaped_view.setStatus(1);
                    tm_viewPager.setCurrentItem(1);
                    nowItem = 1;
                    titleLayout.title_right_button1.setText("下一步");
                } else {
                    showToast("请先填写完整数据");
                }
                break;

            case 2:
                if (judgeIfFillTheBlank(2)) {
                    maxStep = 2;
                    basicInfoFragment.setParams();
                    businessInfoFragment.setData();
                    tm_custom_unshaped_view.setStatus(2);
                    tm_viewPager.setCurrentItem(2);
                    nowItem = 2;
                    // On the last page the button label changes, so the next press calls
                    // showTheView(3) and submits.
                    titleLayout.title_right_button1.setText("完成");
                } else {
                    showToast("请先填写完整数据");
                }
                break;

            case 3:
                // Reached from the last page's button; calls uploadAppRoveInfoNew directly.
                uploadAppRoveInfoNew();
                break;
        }
    }


    /**
     * 提交认证的接口
     */
    private void uploadAppRoveInfoNew() {

        // The entered email and phone replace the model values only when non-empty, so prefilled
        // values from setDataForModel survive blank fields.
        if (!settlementInfoFragment.tm_wx_email.getText().toString().equals("")){
            shopCertificationParamsModel.contactEmail = settlementInfoFragment.tm_wx_email.getText().toString();
        }

        if (!settlementInfoFragment.tm_wx_phone.getText().toString().equals("")){
            shopCertificationParamsModel.mobilePhone = settlementInfoFragment.tm_wx_phone.getText().toString();
        }
        HttpUtils httpUtils = new HttpUtils();
        // Several request keys reuse one model value: accountName and contactName send idCardName,
        // contactDdCardNumber sends idCardNumber, and merchantShortName sends storeName. userId
        // comes from BaseActivity.
        httpUtils.setUrl(URLUtil.getBaseUrl(8050) + "store/uploadAppRoveInfoNew")
                .setParams(
                        "userId", userId,
                        "businessLicense", shopCertificationParamsModel.businessLicense,
                        "exequatur", shopCertificationParamsModel.exequatur,
                        "storeLogo", shopCertificationParamsModel.storeLogo,
                        "address", shopCertificationParamsModel.address,
                        "businessScope", shopCertificationParamsModel.businessScope,
                        "storeName", shopCertificationParamsModel.storeName,
                        "storefrontPicture", shopCertificationParamsModel.storefrontPicture,
                        "openStoreHours", shopCertificationParamsModel.openStoreHours,
                        "closeStoreHours", shopCertificationParamsModel.closeStoreHours,
                        "phoneNumber", shopCertificationParamsModel.phoneNumber,
                        "businessLicenseCopy", shopCertificationParamsModel.businessLicenseCopy,
                        "businessLicenseNumber", shopCertificationParamsModel.businessLicenseNumber,
                        "legalPerson", shopCertificationParamsModel.legalPerson,
                        "merchantName", shopCertificationParamsModel.merchantName,
                        "idCardCopy", shopCertificationParamsModel.idCardCopy,
                        "idCardName", shopCertificationParamsModel.idCardName,
                        "idCardNational", shopCertificationParamsModel.idCardNational,
                        "idCardNumber", shopCertificationParamsModel.idCardNumber,
                        "idCardValidTime", shopCertificationParamsModel.idCardValidTime,
                        "businessCode", shopCertificationParamsModel.businessCode,
                        "idDocType", shopCertificationParamsModel.idDocType,
                        "organizationType", shopCertificationParamsModel.organizationType,
                        "merchantShortName", shopCertificationParamsModel.storeName,
                        "billingInfoStatus", shopCertificationParamsModel.billingInfoStatus,
                        "billingInfo", shopCertificationParamsModel.billingInfo,
                        "businessScopeStore", shopCertificationParamsModel.businessScopeStore,
                        "registeredCapital", shopCertificationParamsModel.registeredCapital,
                        "businessTerm", shopCertificationParamsModel.businessTerm,
                        "compositionForm", shopCertificationParamsModel.compositionForm,
                        "workTime", shopCertificationParamsModel.workTime,
                        "accountBank", shopCertificationParamsModel.accountBank,
                        "accountName", shopCertificationParamsModel.idCardName,
                        "accountNumber", shopCertificationParamsModel.accountNumber,
                        "bankAddressCode", shopCertificationParamsModel.bankAddressCode,
                        "contactDdCardNumber", shopCertificationParamsModel.idCardNumber,
                        "contactEmail", shopCertificationParamsModel.contactEmail,
                        "mobilePhone", shopCertificationParamsModel.mobilePhone,
                        "contactName", shopCertificationParamsModel.idCardName
                ).setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        // On success the activity finishes right after starting the success
                        // screen, so Back does not return to the form.
                        showToast("注册成功");
                        Intent intent = new Intent(NewShopCertificationActivity.this, NewShopCertificationSuccessfulActivity.class);
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void hasError() {

                    }
                });
    }

    /**
     * Worked example: after reaching page 2 (maxStep 2), a move to page 1 returns true at once
     * because 2 > 1. On a first move to page 2 (maxStep 1), the result comes from
     * businessInfoFragment.judgeIfCanBeNext(). Any value other than 0, 1 or 2 returns false.
     */
    private boolean judgeIfFillTheBlank(int which) {
        switch (which) {
            case 0:
                return true;

            case 1:
                if (maxStep > which) {
                    return true;
                } else {
                    return basicInfoFragment.judgeIfCanBeNext();
                }

            case 2:
                if (maxStep > which) {
                    return true;
                } else {
                    return businessInfoFragment.judgeIfCanBeNext();
                }
        }
        return false;
    }


    /**
     * adapter
     */
    public class NewShopCertificationAdapter extends FragmentPagerAdapter {


        public NewShopCertificationAdapter(FragmentManager fm) {
            super(fm);

        }


        @Override
        public Fragment getItem(int position) {

            // Returns the prebuilt instances by position, from 0 to getCount()-1. The list must
            // therefore hold all three fragments before setAdapter runs, as initView ensures.
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }
    }
}
