/*
 * Shows one stock record and lets the user complete it. initDefaultData reads the KucunModel
 * extra, creates a blank StockInfoModel and sets up the COS upload client. getData then queries
 * the record, and fillTheData copies it into the views, locking fields that already hold values.
 * Clicks on tm_hege_num open a number dialog whose result comes back through onNumberChange.
 * Picking a photo previews it and uploads it, and pictureUrl is replaced on success. The finish,
 * back and edit-picture clicks go to separate listener classes, which read this activity's
 * package-private fields.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.kucun.dialog.ChangeNum2Diaolog;
import com.pelnemex.manage.org.shopstore.kucun.model.KucunModel;
import com.pelnemex.manage.org.shopstore.kucun.model.StockInfoModel;
import com.pelnemex.manage.org.shopstore.kucun.view.CustomRoundAngleImageView;
import com.pelnemex.manage.org.shopstore.kucun.view.GlideBlurformation;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import io.paperdb.Paper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 入库信息
 */
public class KuCunInKuInfoActivity extends BaseActivity implements ChangeNum2Diaolog.NumberChangeListener, View.OnClickListener {
    EditText tm_back_up;
    TextView tm_finish_btn, tm_hege_num, tm_goods_name, tm_person, tm_time, tm_goods_style, tm_goods_num, tm_goods_guige, tm_finish;
    EditText tm_pch_info, tm_inku_position;
    KucunModel kucunModel;
    TextView tm_edit_bg;
    ImageView tm_kucun_item_big_bg, tm_inku_position_bg;
    /**
     * Starts as an empty placeholder in initDefaultData and is replaced by the server reply in
     * getData. onNumberChange, the number dialog and FinishClickListener all work on whichever
     * object this field holds at that moment.
     */
    StockInfoModel stockInfoModel;
    CcCircleImageView tm_head;
    private CosXmlService cosXmlService;
    private ShortTimeCredentialProvider credentialProvider;
    private CosXmlServiceConfig serviceConfig;
    private TransferConfig transferConfig;
    private TransferManager transferManager;
    /**
     * URL of the storage-location image that FinishClickListener sends. fillTheData seeds it, and
     * only a successful upload overwrites it.
     */
    String pictureUrl;
    private CustomRoundAngleImageView tm_blur_back;

    /**
     * Called by ChangeNum2Diaolog with the chosen count. For example, 12 is stored as the string
     * "12" and shown in tm_hege_num with the styling fillTheData gives a recorded count. Unlike
     * fillTheData, it keeps the click listener, so the count can be changed again.
     */
    public void onNumberChange(int number) {

        stockInfoModel.setStorageNumRecord(number + "");
        tm_hege_num.setText(stockInfoModel.getStorageNumRecord());
        tm_hege_num.setBackground(null);
        tm_hege_num.setTextColor(getResources().getColor(R.color.app_color));
        // setFlags replaces every paint flag with underline alone, which drops anti-aliasing, so
        // the next line turns it back on.
        tm_hege_num.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tm_hege_num.getPaint().setAntiAlias(true);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_kucun_made_info_res_layout);
    }

    @Override
    public void initView() {

        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("投料显示");
        tm_kucun_item_big_bg = (ImageView) findViewById(R.id.tm_kucun_item_big_bg);
        titleLayout.initLeftImageView(R.mipmap.app_back, new BackClickListener(this));

        tm_head = (CcCircleImageView) findViewById(R.id.tm_head);//头像
        tm_person = (TextView) findViewById(R.id.tm_person);//姓名
        tm_time = (TextView) findViewById(R.id.tm_time);//时间
        tm_finish = (TextView) findViewById(R.id.tm_finish);//已完成
        tm_goods_name = (TextView) findViewById(R.id.tm_goods_name);//商品名称
        tm_goods_style = (TextView) findViewById(R.id.tm_goods_style);//款式
        tm_goods_num = (TextView) findViewById(R.id.tm_goods_num);//商品数量
        tm_goods_guige = (TextView) findViewById(R.id.tm_goods_guige);//规格
        tm_hege_num = (TextView) findViewById(R.id.tm_hege_num);//合格数量
        tm_pch_info = (EditText) findViewById(R.id.tm_pch_info);//批次信息
        tm_inku_position = (EditText) findViewById(R.id.tm_inku_position);//入库位置
        tm_inku_position_bg = (ImageView) findViewById(R.id.tm_inku_position_bg);

        tm_edit_bg = (TextView) findViewById(R.id.tm_edit_bg);//修改图片
        tm_back_up = (EditText) findViewById(R.id.tm_back_up);//备注
        tm_finish_btn = (TextView) findViewById(R.id.tm_finish_btn);//完成
        // The finish and edit-picture views get their own listener classes. tm_hege_num uses this
        // activity's onClick, which checks the view id.
        tm_finish_btn.setOnClickListener(new FinishClickListener(this));
        tm_edit_bg.setOnClickListener(new EditPictureClickListener(this));
        tm_hege_num.setOnClickListener(this);
        tm_blur_back = (CustomRoundAngleImageView) findViewById(R.id.tm_blur_back);
    }

    /**
     * 选择图片
     */
    final void selectPicture() {

        // Request code 21 must match the check in onActivityResult, or the chosen picture is never
        // previewed or uploaded.
        PictureSelector
                .create(KuCunInKuInfoActivity.this, 21)//选择或拍照请求码
                .selectPicture(true);
    }

    @Override
    public void getData() {

        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        // Needs kucunModel from initDefaultData for the stock and make ids, and a ShopStoreModel
        // stored under "ShopStoreModel" for the store id. Object mode with StockInfoModel.class
        // makes the reply's msg.obj a StockInfoModel.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "goods/seachStockInfo")
                .setParams("userId", userId,
                        "stockId", kucunModel.getStockId(),
                        "makeId", kucunModel.getMakeId(),
                        "getType", "2",
                        "storeId", shopStoreModel.getStoreInfo().getStoreId()
                ).setMode(HttpUtils.Mode.Object)
                .setClass(StockInfoModel.class)
                .post(new HttpHandler() {
                    // Errors and empty replies leave the placeholder model and the views as they
                    // were.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void dealMessage(Message msg) {

                        // Replaces the placeholder from initDefaultData. Later edits and the
                        // finish request work on this object.
                        stockInfoModel = ((StockInfoModel) msg.obj);
                        fillTheData();
                    }

                    @Override
                    public void hasNoData() {
                    }
                });
    }

    @Override
    public void initDefaultData(Intent intent) {

        // The extra must be present, because getData dereferences kucunModel without a check.
        kucunModel = (KucunModel) intent.getSerializableExtra("kucunModel");
        // A blank model gives onNumberChange and the finish listener an object to write to before
        // getData's reply arrives.
        stockInfoModel = new StockInfoModel();
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder();
        // Short-lived credentials are built from AppConfig with a duration of 300. The service and
        // TransferManager built below are what getHeadImg uploads through.
        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId,
                AppConfig.secretKey, 300);
        cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    private void fillTheData() {

        // Seeds pictureUrl with the stored image, so a finish without a new upload resends the
        // same location.
        pictureUrl = stockInfoModel.getStoragedLocation();

        CommomUtil.getIns().imageLoaderUtil.display(stockInfoModel.getStoragedLocation(), tm_kucun_item_big_bg);
        CommomUtil.getIns().imageLoaderUtil.display(stockInfoModel.getHeadImgUrl(), tm_head);
        tm_person.setText(stockInfoModel.getUserName());
        tm_time.setText(stockInfoModel.getCreateDate());
        tm_goods_name.setText(stockInfoModel.getGoodsName());
        tm_goods_style.setText(stockInfoModel.getMethodName());
        tm_goods_num.setText(stockInfoModel.getNum());
        tm_goods_guige.setText(stockInfoModel.getGoodsSpecifications());
        // Each of the three blocks runs only when its value is non-null and non-empty. A filled
        // field is shown as plain underlined text in the app colour, while empty ones keep their
        // input styling.
        if (stockInfoModel.getStorageNumRecord() != null && !"".equals(stockInfoModel.getStorageNumRecord())) {

            tm_hege_num.setText(stockInfoModel.getStorageNumRecord());
            tm_hege_num.setBackground(null);
            tm_hege_num.setTextColor(getResources().getColor(R.color.app_color));
            tm_hege_num.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tm_hege_num.getPaint().setAntiAlias(true);
            // Once a count is recorded, clicks on tm_hege_num no longer open the number dialog.
            tm_hege_num.setOnClickListener(null);
        }
        if (stockInfoModel.getBatchNumber() != null && !"".equals(stockInfoModel.getBatchNumber())) {

            tm_pch_info.setText(stockInfoModel.getBatchNumber());
            tm_pch_info.setBackground(null);
            tm_pch_info.setTextColor(getResources().getColor(R.color.app_color));
            tm_pch_info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tm_pch_info.getPaint().setAntiAlias(true);
            // Focus is removed both ways so the batch number cannot be typed over. The position
            // field below is locked the same way.
            tm_pch_info.setFocusable(false);//不可输入
            tm_pch_info.setFocusableInTouchMode(false);
        }
        if (stockInfoModel.getStoragedLocationText() != null && !"".equals(stockInfoModel.getStoragedLocationText())) {
            tm_inku_position.setText(stockInfoModel.getStoragedLocationText());
            tm_inku_position.setBackground(null);
            tm_inku_position.setTextColor(getResources().getColor(R.color.app_color));
            tm_inku_position.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tm_inku_position.getPaint().setAntiAlias(true);
            tm_inku_position.setFocusable(false);//不可输入
            tm_inku_position.setFocusableInTouchMode(false);
        }

        // The same storage image fills three views: the large background, this position preview
        // and the blurred backdrop below.
        CommomUtil.getIns().imageLoaderUtil.display(stockInfoModel.getStoragedLocation(), tm_inku_position_bg);
        // Remarks are always shown and stay editable.
        tm_back_up.setText(stockInfoModel.getRemarks());

        Glide.with(this).load(stockInfoModel.getStoragedLocation())
                .apply(RequestOptions.bitmapTransform(new GlideBlurformation(this)))
                .into(tm_blur_back);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21 from selectPicture is handled, and only when an Intent came back.
        if (requestCode == 21) {

            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                // The local file is decoded straight into the preview, so the user sees it before
                // the upload completes.
                tm_inku_position_bg.setImageBitmap(BitmapFactory.decodeFile(pictureBean.getPath()));
                getHeadImg(pictureBean.getPath());
            }
        }
    }

    /**
     * Uploads the chosen photo. On success pictureUrl is switched to the access URL. On failure the
     * previous URL is kept, the preview shows it again and the user is told.
     */
    private void getHeadImg(String path) {

        String cosPath;
        // The object key is "ruku/" + time + userId + "ruku.jpg". With time() giving T and userId
        // U, the key is ruku/TUruku.jpg.
        cosPath = "ruku" + "/" + TimeDateUtil.time() + userId + "ruku" + ".jpg";
        COSXMLUploadTask cosxmlUploadTask =
                transferManager.upload("examplebucket-1250000000", cosPath, path, "");
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult uploadTaskResult =
                        (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // Only the field changes here. The preview already shows the local file, so no
                // view is touched.
                pictureUrl = uploadTaskResult.accessUrl;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // The toast and image view are updated through runOnUiThread, so they run on the
                // main thread whichever thread delivers the failure.
                runOnUiThread(() -> {
                    showToast("图片上传失败");
                    CommomUtil.getIns().imageLoaderUtil.display(pictureUrl, tm_inku_position_bg);
                });
            }
        });
    }

    /**
     * This must stay above the static block. Static initializers run in source order, so a null
     * assignment placed after it would wipe the value that ajc$preClinit sets.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("KuCunInKuInfoActivity.java", KuCunInKuInfoActivity.class);
        // Describes this activity's own onClick, which is the signature AspectListener's advice
        // sees for tm_hege_num clicks.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunInKuInfoActivity", "android.view.View", "v", "", "void"), 333);
    }

    /**
     * The real click body, which ignores any view other than tm_hege_num. The dialog gets the
     * current stockInfoModel and reports back through onNumberChange on this activity.
     */
    static final void onClick_aroundBody0(KuCunInKuInfoActivity kuCunInKuInfoActivity, View v, JoinPoint joinPoint) {

        if (v.getId() == R.id.tm_hege_num) {
            ChangeNum2Diaolog changeNum2Diaolog = new ChangeNum2Diaolog(kuCunInKuInfoActivity, kuCunInKuInfoActivity.stockInfoModel);

            changeNum2Diaolog.setNumberChangeListener(kuCunInKuInfoActivity);
            changeNum2Diaolog.show();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The order this, view, join point must match how KuCunInKuInfoActivity$AjcClosure1
            // unpacks the array.
            Object[] state = {this, v, joinPoint};
            // The body is not called here. AspectListener's advice decides when to run the
            // closure, which then calls onClick_aroundBody0.
            AspectListener.aspectOf().onClickListener(new KuCunInKuInfoActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown, checked or not, leaves onClick unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
