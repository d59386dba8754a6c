/*
 * Drives the business-licence step of shop certification: the user picks a licence photo, it is
 * uploaded to Tencent COS, the returned URL is sent to an OCR endpoint, and the recognised fields
 * fill the views and the parent NewShopCertificationActivity's shopCertificationParamsModel.
 * Control passes from onActivityResult to getHeadImg, then from the upload callback through
 * MyHandler's message 1 to getIdCardInfo, and on to setViewData; the load dialog opened at the
 * start is dismissed at every end of that chain. status and canNext record whether licence data
 * exists, and judgeIfCanBeNext and setData are the public hooks for checking and saving the shop
 * type. When the activity's flag is 1, the fields are prefilled from its models instead. Clicks
 * pass through an AspectJ around-closure before reaching onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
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
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.shopcertification.NewShopCertificationActivity;
import com.pelnemex.manage.org.shopstore.shopcertification.dialog.ShopTypeChooseDialog;
import com.pelnemex.manage.org.shopstore.shopcertification.model.BasicInfoFragmentModel;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BusinessInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static join point for onClick's execution, built once by ajc$preClinit from the static
     * initializer and reused by every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    public TextView tm_regNum;
    public TextView tm_capital;
    public TextView tm_person;
    public TextView tm_address;
    public TextView tm_type;
    public TextView tm_shop_type_1;
    public EditText tm_shop_type_2;
    public TextView tm_name;
    public TextView tm_composingForm;
    public TextView tm_period;
    public TextView tm_setDate;
    public ImageView tm_certification_img;
    public LinearLayout tm_toast_text;
    public TextView tm_certification_status_text;
    private Handler handler;
    String pictureUrl;
    Dialog dialog;
    private BasicInfoFragmentModel basicInfoFragmentModel;
    /**
     * Set true after OCR succeeds or data is prefilled, and reset to false on an OCR error or
     * empty reply; judgeIfCanBeNext requires it.
     */
    boolean canNext = false;
    /**
     * Becomes 1 after OCR success or prefill; while it is 0 the add button refuses to open the
     * second shop-type field.
     */
    int status = 0;//状态为0：没有输入
    public int selectPosition = -1;
    /**
     * First shop type, prefilled from businessScopeStore when flag is 1; a non-null value alone
     * satisfies the type half of judgeIfCanBeNext.
     */
    public String type1;

    static {
        // Must run before any click, since onClick reads ajc$tjp_0.
        ajc$preClinit();
    }

    // Static join point describing the execution of onClick(View)
    private static void ajc$preClinit() {
        Factory factory = new Factory("BusinessInfoFragment.java", BusinessInfoFragment.class);
        // Describes onClick as a public method taking one View named v and returning void.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.shopcertification.fragment.BusinessInfoFragment", "android.view.View",
                        "v", "", "void"), 157);
    }

    public BusinessInfoFragment() {
        super(R.layout.tm_shopcertification_business_fragment);
    }

    @Override
    protected void firstInitViews(View view) {
        tm_toast_text = view.findViewById(R.id.tm_toast_text);
        tm_certification_img = view.findViewById(R.id.tm_certification_img);
        // Both the hint text and the image open the picture picker, see onClick_aroundBody0.
        tm_toast_text.setOnClickListener(this);
        tm_certification_img.setOnClickListener(this);

        tm_name = view.findViewById(R.id.tm_name);
        tm_regNum = view.findViewById(R.id.tm_regNum);
        tm_capital = view.findViewById(R.id.tm_capital);
        tm_person = view.findViewById(R.id.tm_person);
        tm_address = view.findViewById(R.id.tm_address);
        tm_type = view.findViewById(R.id.tm_type);
        tm_period = view.findViewById(R.id.tm_period);
        tm_composingForm = view.findViewById(R.id.tm_composingForm);
        tm_setDate = view.findViewById(R.id.tm_setDate);
        tm_certification_status_text = view.findViewById(R.id.tm_certification_status_text);
        tm_shop_type_1 = view.findViewById(R.id.tm_shop_type_1);
        tm_shop_type_1.setOnClickListener(this);
        tm_shop_type_2 = view.findViewById(R.id.tm_shop_type_2);
        // tm_add_goods_type is declared near the end of the class; clicking it reveals
        // tm_shop_type_2.
        tm_add_goods_type = view.findViewById(R.id.tm_add_goods_type);
        tm_add_goods_type.setOnClickListener(this);
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // The COS client, upload manager and handler are built here on first visibility;
        // getHeadImg and the upload callback rely on transferManager and handler being set, so a
        // picture upload needs this to have run.
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true) // 启用日志打印
                .builder();
        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId, AppConfig.secretKey, 300);
        cosXmlService = new CosXmlService(getActivity(), serviceConfig, credentialProvider);

        transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
        // A no-argument Handler binds to the looper of the thread running this callback, so
        // getIdCardInfo runs there rather than inside the COS callback.
        handler = new MyHandler();

        // When the activity's flag is 1 the step counts as done (status 1, canNext true), the
        // hints are hidden and every view is filled from the activity's models.
        if (((NewShopCertificationActivity)getActivity()).flag == 1){
            status = 1;
            canNext = true;
            type1 = ((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.businessScopeStore;
            tm_certification_status_text.setVisibility(View.GONE);
            tm_toast_text.setVisibility(View.GONE);
            CommomUtil.getIns().imageLoaderUtil.display(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.businessLicenseCopy, tm_certification_img);

            tm_shop_type_1.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.businessScopeStore);
            tm_name.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.merchantName);
            tm_regNum.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.businessLicenseNumber);
            tm_capital.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.registeredCapital);
            tm_person.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.legalPerson);
            tm_address.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.address);
            tm_type.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.organizationType);
            tm_period.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.businessTerm);
            tm_composingForm.setText(((NewShopCertificationActivity)getActivity()).shopCertificationParamsModel.compositionForm);
            // The set-up date comes from enterpriseCertificationModel, while every other field
            // comes from shopCertificationParamsModel.
            tm_setDate.setText(((NewShopCertificationActivity)getActivity()).enterpriseCertificationModel.getCreateDate());
        }
    }

    /**
     * Real click body, reached from BusinessInfoFragment$AjcClosure1.run. The hint or image opens
     * the picker, the add button opens the second shop-type field only once status is nonzero, and
     * the first type field opens ShopTypeChooseDialog with selectPosition as its selection.
     */
    static final void onClick_aroundBody0(BusinessInfoFragment fragment, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tm_toast_text:
            case R.id.tm_certification_img:
                fragment.selectPicture();
                break;
            case R.id.tm_add_goods_type:
                if (fragment.status == 0) {
                    fragment.showToast("请先上传营业执照");
                } else {
                    fragment.tm_shop_type_2.setVisibility(View.VISIBLE);
                    fragment.tm_shop_type_2.setBackgroundResource(R.mipmap.tm_focus_on_bg);
                    fragment.tm_shop_type_1.setBackgroundResource(R.drawable.bg_gray_stroke_white_solid_no_circle);
                    fragment.tm_add_goods_type.setVisibility(View.GONE);
                }
                break;
            case R.id.tm_shop_type_1:
                ShopTypeChooseDialog shopTypeChooseDialog = new ShopTypeChooseDialog(fragment.getContext(), fragment.selectPosition);
                shopTypeChooseDialog.show();
                break;
        }
    }

    // The click body runs through AspectListener, which decides whether it proceeds
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this as both this and target and v as its single argument;
            // args must be ordered fragment, view, join point to match what the closure's run
            // unpacks.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            Object[] args = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new BusinessInfoFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void selectPicture() {
        // Request code 21 ties this picker to the branch in onActivityResult.
        PictureSelector
                .create(this, 21)
                .selectPicture(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens when no result Intent comes back, for example when the picker is closed
        // without a choice.
        if (data == null) {
            return;
        }
        if (requestCode == 21) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // The local bitmap is shown at once, before the upload or OCR finishes.
            final Bitmap bm = BitmapFactory.decodeFile(pictureBean.getPath());
            tm_certification_img.setImageBitmap(bm);
            tm_toast_text.setVisibility(View.GONE);
            // The load dialog stays open until an upload failure or an OCR reply dismisses it.
            dialog = commomUtil.showLoadDialog();
            getHeadImg(pictureBean.getPath());
        }
    }

    private void getHeadImg(String path) {
        String userId = getUserId();
        // 获得腾讯云中的图片id
        String s1 = "" + TimeDateUtil.time();
        // The object key is goods/ plus the timestamp text, user id and goods.jpg; e.g. time 123
        // and user 7 give goods/1237goods.jpg.
        String headImgId = "goods/" + s1 + userId + "goods.jpg";
        // 上传图片到腾讯云中
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload("examplebucket-1250000000", headImgId, path, "");
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                COSXMLUploadTask.COSXMLUploadTaskResult result = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
                // accessUrl is saved before messaging the handler, since getIdCardInfo sends
                // pictureUrl to the OCR service.
                pictureUrl = result.accessUrl;
                Message msg = Message.obtain();
                msg.what = 1;
                // OCR is started through message 1 on MyHandler rather than directly from this
                // callback.
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                // Failure ends the chain here; status and canNext keep their previous values.
                dialog.dismiss();
                showToast("操作失败，请重试...");
            }
        });
    }

    private void getIdCardInfo() {
        HttpUtils httpUtils = new HttpUtils();
        // Posts userId and the uploaded picture URL to the OCR endpoint and expects one
        // BasicInfoFragmentModel object back.
        httpUtils.setUrl(URLUtil.getBaseUrl(8090) + "auth/getBizLicenseOCR")
                .setParams("userId", getUserId(), "url", pictureUrl)
                .setMode(HttpUtils.Mode.Object).setClass(BasicInfoFragmentModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {
                        canNext = false;
                        dialog.dismiss();
                    }

                    @Override
                    public void hasNoData() {
                        canNext = false;
                        dialog.dismiss();
                    }

                    @Override
                    public void dealMessage(Message msg) {
                        // On success the result is stored, views and params model are filled, then
                        // status becomes 1 and the dialog closes.
                        canNext = true;
                        basicInfoFragmentModel = (BasicInfoFragmentModel) msg.obj;
                        setViewData();
                        status = 1;
                        dialog.dismiss();
                    }
                });
    }

    private void setViewData() {
        // Each recognised field is shown, and all but the set-up date are also copied into the
        // activity's params model, with the upload URL stored as both licence and licence copy.
        tm_name.setText(basicInfoFragmentModel.getName());
        tm_regNum.setText(basicInfoFragmentModel.getRegNum());
        tm_capital.setText(basicInfoFragmentModel.getCapital());
        tm_person.setText(basicInfoFragmentModel.getPerson());
        tm_address.setText(basicInfoFragmentModel.getAddress());
        tm_type.setText(basicInfoFragmentModel.getType());
        tm_period.setText(basicInfoFragmentModel.getPeriod());
        tm_composingForm.setText(basicInfoFragmentModel.getComposingForm());
        tm_setDate.setText(basicInfoFragmentModel.getSetDate());
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.merchantName = basicInfoFragmentModel.getName();
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.businessLicenseNumber = basicInfoFragmentModel.getRegNum();
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.legalPerson = basicInfoFragmentModel.getPerson();
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.address = basicInfoFragmentModel.getAddress();
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.organizationType = basicInfoFragmentModel.getType();
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.businessLicense = pictureUrl;
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.businessLicenseCopy = pictureUrl;
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.registeredCapital = basicInfoFragmentModel.getCapital();
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.businessTerm = basicInfoFragmentModel.getPeriod();
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.compositionForm = basicInfoFragmentModel.getComposingForm();
        // The status text is hidden once data is filled.
        tm_certification_status_text.setVisibility(View.GONE);
    }

    /**
     * Inner class, so it can call the fragment's getIdCardInfo; only what 1 is handled, and other
     * messages are ignored.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getIdCardInfo();
            }
        }
    }

    public boolean judgeIfCanBeNext() {
        // Needs recognised licence data plus a shop type from type1 or the text field; e.g.
        // canNext true, type1 null and a field holding only spaces give false.
        if (canNext && (type1 != null || !ifEditTextEmpty(tm_shop_type_2))) {
            return true;
        }
        return false;
    }

    /**
     * True when the text is null or only whitespace.
     */
    private boolean ifTextViewEmpty(TextView tv) {
        if (tv.getText() == null || tv.getText().toString().trim().equals(""))
            return true;
        else
            return false;
    }

    /**
     * Same test for an EditText, used by judgeIfCanBeNext on the second shop-type field.
     */
    private boolean ifEditTextEmpty(EditText tv) {
        if (tv.getText() == null || tv.getText().toString().trim().equals(""))
            return true;
        else
            return false;
    }

    /**
     * Writes businessScopeStore as type1 and the trimmed second field joined by a comma; e.g.
     * type1 null with field Books gives ,Books, and type1 Food with an empty field gives Food,
     * ending in the comma.
     */
    public void setData() {
        String type1 = this.type1;
        if (type1 == null){
            type1 = "";
        }
        String type2 = tm_shop_type_2.getText().toString().trim();
        ((NewShopCertificationActivity) getActivity()).shopCertificationParamsModel.businessScopeStore = type1 + "," + type2;
    }

    /**
     * Bound in firstInitViews; the COS fields below are set in onFirstUserVisible.
     */
    ImageView tm_add_goods_type;
    private CosXmlServiceConfig serviceConfig;
    private TransferConfig transferConfig;
    private TransferManager transferManager;
    private ShortTimeCredentialProvider credentialProvider;
    private CosXmlService cosXmlService;

    @Override
    protected void DetoryViewAndThing() {

    }

}
