/*
 * Bottom dialog that sets the warehouse photo and location text of one received stock batch. When
 * status is true it shows the batch's stored photo and location; otherwise it offers a photo
 * picker. A picked photo arrives as an EventBus "refreshImg" message. It is then shown scaled and
 * uploaded to COS object storage, and the returned URL is kept in pictureUrl. Tapping finish with
 * both a URL and non-empty text writes them into the batch, calls setData on the host activity and
 * closes the dialog. The context must be a KuCunInKuDetailActivity, since several paths cast it to
 * that type.
 */
package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pelnemex.manage.org.base.circle.view.imageview.CcRoundAngleImageView;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.conversation.model.UIRefreshMessageModel;
import com.pelnemex.manage.org.shopstore.kucun.KuCunInKuDetailActivity;
import com.pelnemex.manage.org.shopstore.kucun.model.ReceivingInfo;
import com.wildma.pictureselector.PictureSelector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The dialog is its own click listener so the finish button can be bound to this; each click still
 * goes through the aspect before onClickImpl.
 */
public class KuCunAddLocationDialog extends Dialog implements View.OnClickListener {

    /**
     * Used as the Android context and, through casts, as the host Activity and
     * KuCunInKuDetailActivity.
     */
    private Context context;

    CcRoundAngleImageView tm_location_photo;
    TextView tm_location;
    RelativeLayout tm_inku_status_1;
    RelativeLayout tm_inku_status_2;
    RelativeLayout tm_inku_status_3;
    ImageView tm_image_icon;
    TextView tm_text_finish;
    CcRoundAngleImageView tm_location_photo_3;
    EditText tm_location_3;
    TextView tm_total_num_text;
    TextView tm_text_finish_3;
    ImageView tm_kucun_cancel;

    boolean status;//入库状态 true：有之前的入库信息  false：无之前的入库信息

    /**
     * The batch being edited; finish changes it in place through its setters rather than returning
     * new values.
     */
    ReceivingInfo.StockGoodsReceivingBatchNumber stockGoodsReceivingBatchNumber;


    /**
     * Only stores its arguments; views and the COS client are made in onCreate, which runs when
     * the dialog is first shown.
     */
    public KuCunAddLocationDialog(Context context, ReceivingInfo.StockGoodsReceivingBatchNumber stockGoodsReceivingBatchNumber, boolean status) {
        //dialog布局
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.stockGoodsReceivingBatchNumber = stockGoodsReceivingBatchNumber;
        this.status = status;
    }

//文件

    // 创建 CosXmlService 和 CredentialProvider，TransferConfig
    private CosXmlServiceConfig serviceConfig;
    private ShortTimeCredentialProvider credentialProvider;
    private CosXmlService cosXmlService;
    // 初始化 TransferConfig
    private TransferConfig transferConfig;
    private TransferManager transferManager;

    /**
     * Access URL of the uploaded photo; null until an upload succeeds, and finish does nothing
     * while it is null.
     */
    private String pictureUrl;

    // AspectJ 点击切面的连接点
    private static JoinPoint.StaticPart onClickJoinPoint;
    static {
        // Built once at class load; it describes this class's onClick so each click can make a
        // join point from it.
        Factory factory = new Factory("KuCunAddLocationDialog.java", KuCunAddLocationDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.dialog.KuCunAddLocationDialog", "android.view.View", "v", "", "void"), 239);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_kucun_inku_add_location_dialog);

        tm_location_photo = findViewById(R.id.tm_location_photo);
        tm_location = findViewById(R.id.tm_location);
        tm_inku_status_1 = findViewById(R.id.tm_inku_status_1);
        tm_inku_status_2 = findViewById(R.id.tm_inku_status_2);
        tm_inku_status_3 = findViewById(R.id.tm_inku_status_3);
        tm_image_icon = findViewById(R.id.tm_image_icon);
        tm_text_finish = findViewById(R.id.tm_text_finish);
        tm_location_photo_3 = findViewById(R.id.tm_location_photo_3);
        tm_location_3 = findViewById(R.id.tm_location_3);
        tm_total_num_text = findViewById(R.id.tm_total_num_text);
        tm_text_finish_3 = findViewById(R.id.tm_text_finish_3);


        tm_location_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length out of 20, e.g. typing "A12" gives "3/20";
                // the text itself is not cut at 20 here.
                tm_total_num_text.setText(s.toString().length() + "/20");
                // Finish gets this dialog as its listener only while the text is non-empty;
                // emptying the field removes the listener and puts the grey background back.
                if (s.toString().length() > 0) {
                    tm_text_finish_3.setOnClickListener(KuCunAddLocationDialog.this);
                    tm_text_finish_3.setBackground(context.getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
                } else {
                    tm_text_finish_3.setOnClickListener(null);
                    tm_text_finish_3.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_circle_15));
                }
            }
        });
        //注册EventBus消息订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check avoids a second register of the same subscriber, which EventBus rejects
            // with an exception.
            EventBus.getDefault().register(this);
        }
        //文件
        // 创建 CosXmlServiceConfig
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder();
        // 初始化秘钥信息
        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId,
                AppConfig.secretKey, 300);

        // 创建 CosXmlService 对象，实现对象存储服务各项操作
        cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider );

        // 初始化 TransferConfig，这里使用默认配置
        transferConfig = new TransferConfig.Builder().build();
        // 初始化 TransferManager，便于上传
        transferManager = new TransferManager(cosXmlService, transferConfig);


//关闭按钮
        tm_kucun_cancel = (ImageView)this.findViewById(R.id.tm_kucun_cancel);
        // Cancel and photo icons use separate listener classes, each routed through the click
        // aspect; the finish button is bound later by the text watcher.
        tm_kucun_cancel.setOnClickListener(new CancelClickListener(this));
        tm_image_icon.setOnClickListener(new PictureClickListener(this));
        // status picks the starting panel: true shows panel 2 with the stored photo and location,
        // false shows panel 1 with the picker; panel 3 is not touched here.
        if (status) {
            tm_inku_status_1.setVisibility(View.GONE);
            tm_inku_status_2.setVisibility(View.VISIBLE);
            //图片
            CommomUtil.getIns().imageLoaderUtil.display(stockGoodsReceivingBatchNumber.getWarehousePicture(), tm_location_photo);
            tm_location.setText(stockGoodsReceivingBatchNumber.getWarehouseLocation());
        } else {
            tm_inku_status_1.setVisibility(View.VISIBLE);
            tm_inku_status_2.setVisibility(View.GONE);
        }
    }

    //选择照片
    final void selectPicture() {
        // The context is cast to Activity, so the dialog must be opened from one; 21 is the
        // request code given to the picker, and the chosen file is read later from the host's
        // pictureBean.
        PictureSelector
                .create((Activity) context, 21)
                .selectPicture(true);
    }

    @Override
    protected void onStop() {
        // Pairs with the register in onCreate so a stopped dialog no longer receives refreshImg
        // messages.
        super.onStop();
        //在OnStop生命周期取消订阅
        EventBus.getDefault().unregister(this);
    }


    /**
     * 订阅的方法
     *
     * @param messageModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTheRedPoint(UIRefreshMessageModel messageModel) {
        // Only the "refreshImg" genre is handled; other genres are ignored, and nothing happens
        // while the host has no pictureBean.
        switch (messageModel.getGenre()) {
            case "refreshImg":
                if(((KuCunInKuDetailActivity)context).pictureBean != null){
                    //图片
                    Bitmap  bitmap = convertToBitmap(((KuCunInKuDetailActivity)context).pictureBean.getPath(),280,355);
                    tm_inku_status_1.setVisibility(View.GONE);
                    tm_inku_status_3.setVisibility(View.VISIBLE);
                    tm_location_photo_3.setImageBitmap(bitmap);
                    getHeadImg(((KuCunInKuDetailActivity)context).pictureBean.getPath());
                    // Hiding the photo icon stops a second pick while this photo is shown or
                    // uploading; onFail makes it visible again.
                    tm_image_icon.setVisibility(View.GONE);

                }
                break;
        }
    }
    /**
     * Decodes in two passes: first only the size, then the pixels with inSampleSize set to the
     * larger of the width and height ratios, truncated. For a 1120x710 file and 280x355: ratios
     * 4.0 and 2.0, be is 4, so it decodes at 280x177 and is then stretched to 280x355.
     */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
// 只读取图片尺寸，不加载像素
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        int srcWidth = opts.outWidth;
        int srcHeight = opts.outHeight;
        float be = 0.0f;
        // When the file already fits, be stays 0; BitmapFactory treats an inSampleSize below 1 as
        // 1, so the file is read at full size.
        if (srcWidth > w || srcHeight > h) {
            float widthRatio = (float) srcWidth / (float) w;
            float heightRatio = (float) srcHeight / (float) h;
            be = Math.max(widthRatio, heightRatio);
        }
        // The cast truncates, e.g. a ratio of 3.7 gives 3, so the decoded image can still be
        // larger than w by h before the final scale.
        opts.inSampleSize = (int) be;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);

        // The result is always exactly w x h, so the source aspect ratio is not kept. A file that
        // cannot be decoded gives no picture (null).
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
    //上传照片
    private void getHeadImg(String path) {
        //按时间和用户生成上传路径
        String cosPath = "ruku/" + TimeDateUtil.time()+ ((KuCunInKuDetailActivity)context).userId +"ruku.jpg";
        // The upload is asynchronous, so pictureUrl stays null and finish stays inert until
        // onSuccess runs. On failure the user is told and the dialog goes back to picking a photo.
        COSXMLUploadTask uploadTask2 = transferManager.upload("examplebucket-1250000000", cosPath, path, "");
        // 设置上传结果回调
        uploadTask2.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The result is cast to the upload task's result type to read accessUrl, which
                // finish later stores as the batch picture.
                COSXMLUploadTask.COSXMLUploadTaskResult uploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // Only a field is set here, no view, so this callback does not switch to the UI
                // thread.
                pictureUrl = uploadTaskResult.accessUrl;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                ((Activity) context).runOnUiThread(() -> {
                    // These view changes need the UI thread, hence runOnUiThread; a failed upload
                    // leaves pictureUrl as it was.
                    Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
                    tm_inku_status_3.setVisibility(View.GONE);
                    tm_inku_status_1.setVisibility(View.VISIBLE);
                    tm_image_icon.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    /**
     * Static so the aspect closure can call it with the dialog passed in. Finish applies only when
     * an upload has set pictureUrl and the location text is non-empty; otherwise the tap does
     * nothing and the dialog stays open.
     */
    static final void onClickImpl(KuCunAddLocationDialog dialog, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tm_text_finish_3:
                if(dialog.pictureUrl != null && dialog.tm_location_3.getText().toString().length() != 0){
                    dialog.stockGoodsReceivingBatchNumber.setWarehousePicture(dialog.pictureUrl);
                    dialog.stockGoodsReceivingBatchNumber.setWarehouseLocation(dialog.tm_location_3.getText().toString());
                    ((KuCunInKuDetailActivity)dialog.context).setData();
                    dialog.dismiss();
                }
                break;
            default:
                // Any other view id that reaches this dialog's listener is ignored.
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Wraps the click as a join point and gives AspectListener a closure over this, v and
            // that join point; onClickImpl runs only if and when the aspect runs the closure.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectListener.aspectOf().onClickListener(new KuCunAddLocationDialog$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect, checked or not, is thrown again unchanged.
            throw rethrow(thrown);
        }
    }

    // 原样抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original Throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
