/*
 * Drives the settlement step of shop certification: taps on the not-open/open choice and on the
 * cash and wx pay toggles write billingInfoStatus and the billingInfo code list into the host
 * NewShopCertificationActivity's shared shopCertificationParamsModel. Every click goes through
 * onClick, which wraps the real handler onClick_aroundBody0 in a closure and hands it to
 * AspectListener. A bank card photo moves from PictureSelector to onActivityResult, then to an
 * upload through the COS transfer manager, then to a MyHandler message that triggers the
 * bankCardScan request, whose reply fills accountBank and accountNumber. onFirstUserVisible has to
 * run before any upload, because it builds the transfer manager and the handler.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyb.aspectlibrary.AspectListener;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationActivity;
import com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopChooseBankCityDialog;
import com.pelnemex.manage.org.shopstore.shopcertification.model.CityModel;
import com.pelnemex.manage.org.shopstore.shopcertification.model.ShopCertificationParamsModel;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *  * 店铺认证-->结算信息
 */
public class SettlementInfoFragment extends BaseFragment implements View.OnClickListener, ShopChooseBankCityDialog.CityListener{

    // 点击切面的静态连接点
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Set to 0 or 1 by the two option clicks, alongside the billingInfoStatus string written to
     * the model.
     */
    int status = 0;//0:未开通，1：开通

    LinearLayout tm_open,tm_no_open,tm_cash_pay,tm_ali_pay,tm_wx_pay,tm_ali_info,tm_wx_info,tm_ali_upload_bank_card,tm_wx_upload_bank_card,tm_open_layout,tm_wx_pay_fl,tm_bank_info;
    ImageView tm_open_image,tm_no_open_image,tm_open_image_1,tm_open_image_2,tm_open_image_3;

    /**
     * These flags start false, so the first tap on a toggle turns its service on; handleService
     * maps cash, ali and wx to the codes "1", "2" and "3".
     */
    boolean cashOpen = false;
    boolean aliOpen = false;
    boolean wxOpen = false;

    public EditText tm_wx_email,tm_wx_phone;
    EditText tm_ali_email,tm_ali_account;

    TextView tm_wx_bank,tm_wx_bank_account,tm_ali_bank,tm_wx_account,tm_ali_bank_account,tm_wx_city;

    /**
     * Last city picked in the bank city dialog, stored by setCity.
     */
    CityModel city;

    static {
        // Builds the click join point's static part when the class loads, so it exists before any
        // click is dispatched.
        ajc$preClinit();
    }

    /**
     * Describes onClick as a method-execution join point; every onClick call reuses the ajc$tjp_0
     * built here.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SettlementInfoFragment.java", SettlementInfoFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.shopcertification.fragment.SettlementInfoFragment", "android.view.View",
                        "v", "", "void"), 184);
    }

    public SettlementInfoFragment() {
        super(R.layout.tm_shopcertification_settlement_fragment);
    }

    @Override
    protected void firstInitViews(View fragmentRootView) {
        // Every click listener registered in this method is this fragment, so all taps end up in
        // onClick_aroundBody0. The casts of getActivity assume the host is
        // NewShopCertificationActivity; any other host throws ClassCastException.
        tm_no_open = fragmentRootView.findViewById(R.id.tm_no_open);
        tm_open = fragmentRootView.findViewById(R.id.tm_open);
        tm_no_open_image = fragmentRootView.findViewById(R.id.tm_no_open_image);
        tm_open_image = fragmentRootView.findViewById(R.id.tm_open_image);

        tm_no_open.setOnClickListener(this);
        tm_open.setOnClickListener(this);

        tm_cash_pay = fragmentRootView.findViewById(R.id.tm_cash_pay);
        tm_open_image_1 = fragmentRootView.findViewById(R.id.tm_open_image_1);
        tm_ali_pay = fragmentRootView.findViewById(R.id.tm_ali_pay);
        tm_open_image_2 = fragmentRootView.findViewById(R.id.tm_open_image_2);

        tm_ali_info = fragmentRootView.findViewById(R.id.tm_ali_info);
        tm_ali_email = fragmentRootView.findViewById(R.id.tm_ali_email);
        tm_ali_account = fragmentRootView.findViewById(R.id.tm_ali_account);
        tm_ali_upload_bank_card = fragmentRootView.findViewById(R.id.tm_ali_upload_bank_card);
        tm_ali_bank = fragmentRootView.findViewById(R.id.tm_ali_bank);
        tm_ali_bank_account = fragmentRootView.findViewById(R.id.tm_ali_bank_account);
        tm_wx_pay = fragmentRootView.findViewById(R.id.tm_wx_pay);
        tm_wx_pay_fl = fragmentRootView.findViewById(R.id.tm_wx_pay_fl);
        tm_open_image_3 = fragmentRootView.findViewById(R.id.tm_open_image_3);

        tm_wx_info = fragmentRootView.findViewById(R.id.tm_wx_info);
        tm_wx_email = fragmentRootView.findViewById(R.id.tm_wx_email);
        tm_wx_account = fragmentRootView.findViewById(R.id.tm_wx_account);
        tm_wx_upload_bank_card = fragmentRootView.findViewById(R.id.tm_wx_upload_bank_card);
        tm_wx_bank = fragmentRootView.findViewById(R.id.tm_wx_bank);
        tm_wx_bank_account = fragmentRootView.findViewById(R.id.tm_wx_bank_account);

        tm_open_layout = fragmentRootView.findViewById(R.id.tm_open_layout);

        tm_wx_city = fragmentRootView.findViewById(R.id.tm_wx_city);

        tm_wx_city.setOnClickListener(this);

        tm_wx_upload_bank_card.setOnClickListener(this);
        tm_wx_pay_fl.setOnClickListener(this);

        tm_bank_info = fragmentRootView.findViewById(R.id.tm_bank_info);

        tm_wx_phone = fragmentRootView.findViewById(R.id.tm_wx_phone);

        // Prefills the wx account name from the model's idCardName.
        tm_wx_account.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.idCardName);


        tm_cash_pay.setOnClickListener(this);
        tm_ali_pay.setOnClickListener(this);



        //编辑的时候，不能再编辑
        if(((NewShopCertificationActivity)getActivity()).flag == 1){
            // In edit mode (flag 1), a billingInfo that is non-null and empty selects "not open".
            // Anything else, including null, selects "open". Outside edit mode billingInfo is
            // replaced with a new empty list, which handleService later clears and refills.
            if(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.billingInfo != null && ((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.billingInfo.size() == 0){
                tm_no_open_image.setImageResource(R.mipmap.tm_select_blue);
                tm_open_image.setImageResource(R.mipmap.tm_service_enable);

            }else {
                tm_no_open_image.setImageResource(R.mipmap.tm_service_enable);
                tm_open_image.setImageResource(R.mipmap.tm_select_blue);

            }

            // In edit mode the phone and email come from the model and are locked against input.
            tm_wx_phone.setEnabled(false);
            tm_wx_phone.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.mobilePhone);
            tm_wx_email.setEnabled(false);
            tm_wx_email.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.contactEmail);

            tm_wx_city.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.cityName);

        }else {
            ((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.billingInfo = new ArrayList<>();
        }

    }

    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    protected void onFirstUserVisible() {
        // Sets up object storage once, using the region and credentials from AppConfig. The
        // short-time provider signs requests with a key that lasts 300 seconds.
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder();
        /**
         * 创建 CosXmlService 对象，实现对象存储服务各项操作
         */
        credentialProvider = new
                ShortTimeCredentialProvider(AppConfig.secretId, AppConfig.secretKey, 300);
        cosXmlService = new CosXmlService(getActivity(),serviceConfig, credentialProvider);
        transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);

        // The no-argument Handler binds to the Looper of the thread that runs this callback, so
        // upload results are handled there.
        myHandler = new MyHandler();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Runs the click logic. It is static and receives the fragment explicitly because
     * SettlementInfoFragment$AjcClosure1.run calls it from the saved state.
     */
    static final void onClick_aroundBody0(SettlementInfoFragment fragment, View view, JoinPoint point) {

        switch (view.getId()) {
            case R.id.tm_no_open:
                // Choosing "not open" hides the service options and writes "0". The service flags
                // and billingInfo stay unchanged.
                fragment.status = 0;
                fragment.tm_no_open_image.setImageResource(R.mipmap.tm_select_blue);
                fragment.tm_open_image.setImageResource(R.mipmap.tm_service_enable);
                ((NewShopCertificationActivity)fragment.getActivity()).shopCertificationParamsModel.billingInfoStatus = "0";
                fragment.tm_open_layout.setVisibility(View.GONE);
                break;

            case R.id.tm_open:
                fragment.status = 1;
                fragment.tm_no_open_image.setImageResource(R.mipmap.tm_service_enable);
                fragment.tm_open_image.setImageResource(R.mipmap.tm_select_blue);
                ((NewShopCertificationActivity)fragment.getActivity()).shopCertificationParamsModel.billingInfoStatus = "1";
                fragment.tm_open_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.tm_cash_pay:
                // Each tap flips the flag and swaps the icon, then the code list is rebuilt.
                // Example: with cash and wx on, billingInfo is ["1","3"]; another tap on cash
                // gives ["3"].
                fragment.cashOpen = !fragment.cashOpen;
                if (fragment.cashOpen) {
                    fragment.tm_open_image_1.setImageResource(R.mipmap.tm_dialog_coupon_pay_close);

                } else {
                    fragment.tm_open_image_1.setImageResource(R.mipmap.tm_out_pic_check_add);
                }
                fragment.handleService();
                break;

            case R.id.tm_ali_pay:
                // Shows a message only; aliOpen is left as it was.
                fragment.showToast("功能正在开发中，请先使用微信结算服务");
                break;

            case R.id.tm_wx_pay_fl:
                // The wx toggle also shows or hides the wx details form.
                fragment.wxOpen = !fragment.wxOpen;
                if (fragment.wxOpen) {
                    fragment.tm_open_image_3.setImageResource(R.mipmap.tm_dialog_coupon_pay_close);
                    fragment.tm_wx_info.setVisibility(View.VISIBLE);

                } else {
                    fragment.tm_open_image_3.setImageResource(R.mipmap.tm_out_pic_check_add);
                    fragment.tm_wx_info.setVisibility(View.GONE);
                }
                fragment.handleService();
                break;
            case R.id.tm_wx_upload_bank_card:
                // The chosen image comes back in onActivityResult under request code 21.
                fragment.selectPicture();
                break;
            case R.id.tm_wx_city:
                //选择城市
                ShopChooseBankCityDialog shopChooseBankCityDialog = new ShopChooseBankCityDialog(fragment.getActivity());
                shopChooseBankCityDialog.setCityListener(fragment);
                shopChooseBankCityDialog.show();
                break;

        }

    }

    @Override
    public void onClick(View view) {
        // Packs this, the view and a fresh join point into the closure's state array.
        // AspectListener.onClickListener decides whether the closure runs onClick_aroundBody0.
        try {
            // 点击事件交给切面处理
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            Object[] state = {this, view, point};
            AspectListener.aspectOf().onClickListener(new SettlementInfoFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable, checked or not, leave onClick without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 服务开通
     */
    private void handleService() {
        ((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.billingInfo.clear();
        // Clearing first keeps the list an exact image of the current flags, with no duplicates
        // and in the fixed order 1, 2, 3. billingInfo must already be non-null here.
        if(cashOpen){
            ((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.billingInfo.add("1");
        }
        if(aliOpen){
            ((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.billingInfo.add("2");
        }
        if(wxOpen){
            ((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.billingInfo.add("3");
        }
    }

    @Override
    public void setCity(CityModel city) {
        // Besides showing the city name, this writes the city code to the model as
        // bankAddressCode.
        this.city = city;

        tm_wx_city.setText(city.getCity());
        ((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.bankAddressCode = city.getCityCode();
    }


    /**
     * Receives results from the upload listener: what 1 means the upload succeeded and starts the
     * scan, what 2 means it failed and shows a toast. Any other value is ignored.
     */
    public class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                bankCardScan();
            } else if (msg.what == 2) {
                showToast("银行卡图片上传失败");
            }
        }
    }

    /**
     * 银行卡照片扫描
     */

    private MyHandler myHandler;

    /**
     * Access URL of the most recent upload; the success callback writes it before sending message
     * 1, and bankCardScan reads it.
     */
    private String pictureUrl;

    private void bankCardScan() {
        // Posts the user id and uploaded image URL and parses the reply as a
        // ShopCertificationParamsModel.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/bankCardScan")
                .setParams("userId", getUserId(),
                        "url", pictureUrl)
                .setMode(HttpUtils.Mode.Object)
                .setClass(ShopCertificationParamsModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {
                        SettlementInfoFragment.this.showToast("银行卡图片有误");
                    }

                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void dealMessage(Message message) {
                        // The reply can arrive after the fragment is detached; with no activity,
                        // the result is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        ((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.accountBank = ((ShopCertificationParamsModel)message.obj).accountBank;
                        ((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.accountNumber = ((ShopCertificationParamsModel)message.obj).accountNumber;

                        // Shows the bank panel and mirrors the scanned bank name and account
                        // number that were just saved into the model.
                        tm_bank_info.setVisibility(View.VISIBLE);
                        tm_wx_bank.setText(((ShopCertificationParamsModel)message.obj).accountBank);
                        tm_wx_bank_account.setText(((ShopCertificationParamsModel)message.obj).accountNumber);

                    }
                });
    }

    /**
     * The request code 21 must match the check in onActivityResult, or the result is ignored.
     */
    private void selectPicture() {
        //调用相机或从文件中选择图片
        PictureSelector.create(this, 21).selectPicture(true);
    }

    /**
     * 回调
     * @param requestCode 标识1
     * @param resultCode 标识2
     * @param data 数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection delivers null data, so the method returns without uploading.
        if (data == null) {
            return;
        }
        // The result is read as a PictureBean, and its local file path is handed to the upload.
        if (requestCode == 21) {//图片回调
            Parcelable parcelableExtra = data.getParcelableExtra("picture_result");
            PictureBean pictureBean = (PictureBean) parcelableExtra;
            String path = pictureBean.getPath();
            getHeadImg(path);
        }
    }

    private CosXmlServiceConfig serviceConfig;
    private ShortTimeCredentialProvider credentialProvider;
    private CosXmlService cosXmlService;
    private TransferConfig transferConfig;
    private TransferManager transferManager;


    private void getHeadImg(String picPath) {
        // The object key joins a fixed prefix, the current TimeDateUtil.time() value, the user id
        // and a fixed suffix. For example, time "T" and user "U" give "ruku/TUruku.jpg".
        String cosPath = "ruku/" + TimeDateUtil.time() + getUserId() + "ruku.jpg";

        // transferManager and myHandler come from onFirstUserVisible; before that callback they
        // are null.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload("YOUR_BUCKET-YOUR_APPID", cosPath, picPath, "");
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The generic result is cast to the upload task result to read accessUrl. The URL
                // is stored before message 1 is sent, so bankCardScan sees it.
                pictureUrl = ((COSXMLUploadTask.COSXMLUploadTaskResult)result).accessUrl;
                myHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Any client or service failure is reported as message 2.
                myHandler.sendEmptyMessage(2);
            }
        });

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked Throwable passes
        // through without a throws clause. The method never returns normally.
        throw (T) thrown;
    }

}
