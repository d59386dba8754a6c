/*
 * Shows one make-info record fetched by id, lets the user edit its quantity, batch number,
 * position text, remark and location photo, and posts the edits back. initDefaultData reads the id
 * and builds the COS upload client. getData fetches the record while makeInfoModel is null, and
 * setData fills the views. A picked photo comes back through onActivityResult, which previews it
 * and uploads it. Only a successful upload sets pictureUrl, which upMakeInfo sends with the text
 * fields. Each click passes through an AspectJ join point to AspectListener before handleClick
 * acts on it.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.view.imageview.CcRoundAngleImageView;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.kucun.model.MakeInfoModel;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import io.paperdb.Paper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KuCunTouLiAoDetailActivity extends BaseActivity implements View.OnClickListener {

    ImageView tm_touliao_bg;
    ImageView tm_touliao_cancel;
    ImageView tm_touliao_sure;
    TextView tm_goods_name;
    TextView tm_goods_style;
    TextView tm_goods_num;
    TextView tm_goods_guige;
    EditText tm_touliao_num;
    EditText tm_touliao_batch;
    EditText tm_touliao_position;
    CcRoundAngleImageView tm_touliao_location_bg;
    LinearLayout tm_touliao_add_location_layout;
    EditText tm_touliao_remark;

    /**
     * Taken from the launching Intent's "id" extra and sent with both the fetch and the update, so
     * initDefaultData must run before getData.
     */
    String id;
    /**
     * Null until a fetch succeeds; once it is set, getData reuses it instead of asking the server
     * again.
     */
    MakeInfoModel makeInfoModel;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_new_kucun_touliao_detail);
    }

    @Override
    public void initView() {
        tm_touliao_bg = findViewById(R.id.tm_touliao_bg);
        tm_touliao_cancel = findViewById(R.id.tm_touliao_cancel);
        tm_touliao_sure = findViewById(R.id.tm_touliao_sure);
        tm_goods_name = findViewById(R.id.tm_goods_name);
        tm_goods_style = findViewById(R.id.tm_goods_style);
        tm_goods_num = findViewById(R.id.tm_goods_num);
        tm_goods_guige = findViewById(R.id.tm_goods_guige);
        tm_touliao_num = findViewById(R.id.tm_touliao_num);
        tm_touliao_batch = findViewById(R.id.tm_touliao_batch);
        tm_touliao_position = findViewById(R.id.tm_touliao_position);
        tm_touliao_location_bg = findViewById(R.id.tm_touliao_location_bg);
        tm_touliao_add_location_layout = findViewById(R.id.tm_touliao_add_location_layout);
        tm_touliao_remark = findViewById(R.id.tm_touliao_remark);

        tm_touliao_cancel.setOnClickListener(this);
        tm_touliao_sure.setOnClickListener(this);
        tm_touliao_add_location_layout.setOnClickListener(this);
    }

    @Override
    public void getData() {
        if (makeInfoModel == null) {
            // The store id comes from the ShopStoreModel entry in Paper's default book, so that
            // entry must already be written before this screen loads.
            ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
            new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getMakeInfo")
                    .setParams("userId", userId, "storeId", shopStoreModel.getStoreInfo().getStoreId(), "id", id)
                    .setMode(HttpUtils.Mode.Object).setClass(MakeInfoModel.class)
                    .post(new HttpHandler() {
                        @Override
                        public void dealMessage(Message msg) {
                            // setData runs only after a successful reply. Errors and empty replies
                            // leave the layout as it is and makeInfoModel null, so the next
                            // getData call asks the server again.
                            makeInfoModel = (MakeInfoModel) msg.obj;
                            setData();
                        }

                        @Override
                        public void hasError() {

                        }

                        @Override
                        public void hasNoData() {

                        }
                    });
        } else {
            setData();
        }
    }

    /**
     * Needs a non-null makeInfoModel. The editable fields and the location photo are overwritten
     * only for non-null, non-empty server values, so blank values keep what the layout already
     * shows.
     */
    private void setData() {
        CommomUtil.getIns().imageLoaderUtil.display(makeInfoModel.getMakeBGM(), tm_touliao_bg);
        tm_goods_name.setText(makeInfoModel.getGoodsName());
        tm_goods_style.setText(makeInfoModel.getMethodName());
        tm_goods_num.setText(makeInfoModel.getNumber());
        tm_goods_guige.setText(makeInfoModel.getGoodsSpecifications());
        if (makeInfoModel.getStorageNumRecord() != null && !makeInfoModel.getStorageNumRecord().equals("")) {
            tm_touliao_num.setText(makeInfoModel.getStorageNumRecord());
        }
        if (makeInfoModel.getBatchNumber() != null && !makeInfoModel.getBatchNumber().equals("")) {
            tm_touliao_batch.setText(makeInfoModel.getBatchNumber());
        }
        if (makeInfoModel.getStoragedLocationText() != null && !makeInfoModel.getStoragedLocationText().equals("")) {
            tm_touliao_position.setText(makeInfoModel.getStoragedLocationText());
        }

        // A stored location photo is shown the same way as a newly picked one, but it does not set
        // pictureUrl.
        if (makeInfoModel.getStoragedLocation() != null && !makeInfoModel.getStoragedLocation().equals("")) {
            CommomUtil.getIns().imageLoaderUtil.display(makeInfoModel.getStoragedLocation(), tm_touliao_location_bg);
            tm_touliao_add_location_layout.setVisibility(View.GONE);
        }

        if (makeInfoModel.getRemarks() != null && !makeInfoModel.getRemarks().equals("")) {
            tm_touliao_remark.setText(makeInfoModel.getRemarks());
        }
    }

    @Override
    public void initDefaultData(Intent intent) {
        id = intent.getStringExtra("id");

        // transferManager depends on cosXmlService, which depends on this config and the
        // credential provider, so getHeadImg can only upload after this method has run.
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder();

        // Short-lived credentials with a lifetime of 300 seconds.
        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId,
                AppConfig.secretKey, 300);
        cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    /**
     * Sends every text field as currently typed, empty strings included, with pictureUrl as the
     * location photo. pictureUrl is read at call time, so tapping the sure button during an upload
     * sends the previous value. Success shows a toast and closes the screen; errors leave it open
     * with no message.
     */
    private void upMakeInfo() {
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/upMakeInfo")
                .setParams("userId", userId, "storeId", shopStoreModel.getStoreInfo().getStoreId(), "id", id,
                        "batchNumber", tm_touliao_batch.getText().toString(), "storagedLocationText", tm_touliao_position.getText().toString(),
                        "storageNumRecord", tm_touliao_num.getText().toString(), "remarks", tm_touliao_remark.getText().toString(),
                        "storagedLocation", pictureUrl)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        showToast("修改投料信息成功");
                        finish();
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

    /**
     * Request code 21 must match the check in onActivityResult.
     */
    private void selectPicture() {
        //框架要求格式
        PictureSelector.create(this, 21).selectPicture(true);
    }

    //获取选择好的图片
    public PictureBean pictureBean;
    /**
     * Written only from the upload success callback and read by upMakeInfo.
     */
    String pictureUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any reply with this request code and non-null data is treated
        // as a picked picture.
        if (requestCode == 21 && null != data) {
            //获取选择器返回的数据
            pictureBean = data.getParcelableExtra("picture_result");

            tm_touliao_add_location_layout.setVisibility(View.GONE);
            // The preview is decoded at 280x355, but the upload below sends the original file, not
            // this bitmap.
            Bitmap bitmap = convertToBitmap(pictureBean.getPath(), 280, 355);
            tm_touliao_location_bg.setImageBitmap(bitmap);

            getHeadImg(pictureBean.getPath());
        }
    }

    private CosXmlServiceConfig serviceConfig;
    private CosXmlService cosXmlService;
    private TransferConfig transferConfig;
    private TransferManager transferManager;
    private ShortTimeCredentialProvider credentialProvider;

    private void getHeadImg(String path) {
        // The object key joins a TimeDateUtil timestamp, userId and a fixed suffix under "ruku/".
        // The upload runs asynchronously and reports back through the listener below.
        final String cosPath = "ruku/" + TimeDateUtil.time() + userId + "ruku.jpg"; //COS上的绝对路径
        final String srcPath = path; // 本地文件的绝对路径

        // 上传对象
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload("YOUR_BUCKET-YOUR_APPID", cosPath, srcPath, "");
        // Only success is recorded. After a failure, pictureUrl keeps its previous value, null if
        // nothing uploaded yet; the user is told and the preview goes back to that picture, with
        // the add-location layout shown again.
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // The preview already shows the local file, so only the resulting accessUrl is
                // stored here.
                pictureUrl = cosxmlTaskResult.accessUrl;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // View changes are posted through runOnUiThread, so they run on the UI thread
                // whichever thread reports the failure.
                runOnUiThread(() -> {
                    showToast("图片上传失败");
                    CommomUtil.getIns().imageLoaderUtil.display(pictureUrl, tm_touliao_location_bg);
                    tm_touliao_add_location_layout.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    /**
     * Decodes to exactly w x h, ignoring aspect ratio. A bounds-only decode reads the size first.
     * The larger of width/w and height/h, truncated to an int, becomes inSampleSize, which the
     * decoder rounds down to a power of two, and the result is then stretched to w x h. For
     * 280x355, a 1000x700 file gives 3.57 and 1.97, so 3, decoded with 2 as about 500x350, then
     * scaled. An image within w x h keeps scale 0 and decodes at full size.
     */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 设置为ture只获取图片大小
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // 返回为空
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        float scaleWidth = 0.f, scaleHeight = 0.f;
        if (width > w || height > h) {
            // 缩放
            scaleWidth = ((float) width) / w;
            scaleHeight = ((float) height) / h;
        }
        opts.inJustDecodeBounds = false;
        float scale = Math.max(scaleWidth, scaleHeight);
        opts.inSampleSize = (int) scale;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        // A file that cannot be decoded gives no picture (null).
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * 点击事件的AOP连接点
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        KuCunTouLiAoDetailActivity.initJoinPoints();
    }

    /**
     * Make the JoinPoint
     */
    private static void initJoinPoints() {
        // Built once per class load and reused by every click.
        Factory factory = new Factory("KuCunTouLiAoDetailActivity.java", KuCunTouLiAoDetailActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunTouLiAoDetailActivity", "android.view.View", "v", "", "void"), 170);
    }

    @Override   //这个类使用来装载你重写的onClick的点击事件的，千万不要删掉
    public void onClick(View v) {
        try {
            // Each click gets its own join point, with this activity as both this and target and
            // the clicked view as the argument.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The order activity, view, join point is the order KuCunTouLiAoDetailClickClosure.run
            // reads back, so the two must change together.
            Object[] object = new Object[]{this, v, point};
            // Proceeding this join point calls handleClick through the closure, so an action runs
            // only if AspectListener's onClickListener proceeds it.
            ProceedingJoinPoint joinPoint = new KuCunTouLiAoDetailClickClosure(object).linkClosureAndJoinPoint(69648);
            AspectListener.aspectOf().onClickListener(joinPoint);
        } catch (Throwable e) {
            // Any Throwable, checked or not, leaves unchanged.
            throw rethrow(e);
        }
    }

    /**
     * Dispatches by view id; ids not listed do nothing, and joinPoint is not used.
     */
    static final void handleClick(KuCunTouLiAoDetailActivity kuCunTouLiAoDetailActivity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.tm_touliao_add_location_layout:
                kuCunTouLiAoDetailActivity.selectPicture();
                break;
            case R.id.tm_touliao_cancel:
                kuCunTouLiAoDetailActivity.finish();
                break;
            case R.id.tm_touliao_sure:
                kuCunTouLiAoDetailActivity.upMakeInfo();
                break;
        }
    }

    // 不经检查地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause. The
        // RuntimeException return type only allows the form throw rethrow(e); this line always
        // throws.
        throw (T) thrown;
    }

}
