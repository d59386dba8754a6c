/*
 * Feedback screen that loads complaint types from the server into a three-column grid, lets the
 * user add pictures to a horizontal strip, and posts the chosen type, the typed text and the
 * picture URLs. A picked picture comes back through onActivityResult. It is then uploaded to
 * Tencent Cloud object storage with the transfer manager built in initDefaultData. On success its
 * URL is appended to pictureArray, and MyHandler refreshes the picture adapter. pictureArray is
 * shared with that adapter and starts with a "0" entry that submit removes.
 */
package com.pelnemex.manage.org.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.setting.adapter.FeedBackAddPicAdapter;
import com.pelnemex.manage.org.setting.adapter.FeedBackTypeAdapter;
import com.pelnemex.manage.org.setting.model.ComplaintsTypeModel;
import com.wildma.pictureselector.PictureBean;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created once when the class loads and reused to build each click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    // onClick 的连接点信息，供 AspectListener 使用
    private static void ajc$preClinit() {
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.setting.FeedbackActivity",
                        "android.view.View", "v", "", "void"), 131);
    }

    RecyclerView tm_list, tm_list_pic;
    EditText tm_content;
    TextView tm_submit;
   public int type;
    FeedBackTypeAdapter feedBackTypeAdapter;
    FeedBackAddPicAdapter feedBackAddPicAdapter;
    ArrayList<ComplaintsTypeModel> complaintsTypeModelArrayList;
    /**
     * The same list object the picture adapter shows: picture URLs in upload order after the
     * initial "0" entry.
     */
    ArrayList<String> pictureArray;
    // 腾讯云
    private CosXmlServiceConfig serviceConfig;
    private ShortTimeCredentialProvider credentialProvider;
    private CosXmlService cosXmlService;
    private TransferConfig transferConfig;
    private TransferManager transferManager;
    /**
     * Created in initView; uploads post message 1 to it so the picture strip refreshes on the
     * thread that created the handler.
     */
    MyHandler myHandler;
    /**
     * The last uploaded picture's URL; it is also appended to pictureArray, which is the list that
     * gets submitted.
     */
    String pictureUrl;
    @Override
    public void setRootView() {
        setContentView(R.layout.tm_feedback_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("意见反馈");
        tm_list = findViewById(R.id.tm_list);
        tm_list.setLayoutManager(new GridLayoutManager(this, 3));
        tm_list_pic = findViewById(R.id.tm_list_pic);
        tm_list_pic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tm_content = findViewById(R.id.tm_content);
        tm_submit = findViewById(R.id.tm_submit);
        tm_submit.setOnClickListener(this);
        pictureArray = new ArrayList<>();
        // The "0" entry is the strip's first item before any upload; uploads are appended after
        // it.
        pictureArray.add("0");
        feedBackAddPicAdapter = new FeedBackAddPicAdapter(this, pictureArray);
        tm_list_pic.setAdapter(feedBackAddPicAdapter);
        myHandler = new MyHandler();
    }

    @Override
    public void getData() {
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "wallet/complaintsTypeList")
                .setParams()
                .setMode(HttpUtils.Mode.List)
                .setClass(ComplaintsTypeModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // Unchecked cast of the parsed list. feedBackTypeAdapter exists only after
                        // this response arrives; until then a submit sends type 0, as with none chosen.
                        complaintsTypeModelArrayList = (ArrayList<ComplaintsTypeModel>) msg.obj;
                        feedBackTypeAdapter = new FeedBackTypeAdapter(FeedbackActivity.this, complaintsTypeModelArrayList);
                        tm_list.setAdapter(feedBackTypeAdapter);
                    }

                    // hasNoData and hasError do nothing, so on either the grid stays empty.
                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void hasError() {

                    }
                });
    }

    @Override
    public void initDefaultData(Intent intent) {
        // Builds the storage chain in order: config, credentials, service, then the transfer
        // manager that getHeadImg uses, so uploads need this to have run first.
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder();
        // Credentials come from AppConfig values with a 300-second lifetime.
        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId, AppConfig.secretKey, 300);
        cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    /**
     * Static body of the click handler, reached through the closure; only the submit button does
     * anything.
     */
    static final void onClick_aroundBody0(FeedbackActivity activity, View view, JoinPoint point) {
        switch (view.getId()){
            case R.id.tm_submit:
                activity.addComplaintsInfo();
                break;
            default:
                break;
        }
    }

    // 点击事件交给 AspectListener 处理，再由它执行 onClick_aroundBody0
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The closure carries this activity, the view and the join point in the order its run
            // method casts them back.
            AspectListener.aspectOf().onClickListener(new FeedbackActivity$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A checked Throwable raised by the advice leaves onClick unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // 意见反馈
    private void addComplaintsInfo(){
        if (pictureArray != null && pictureArray.size() > 0){
            // Removes the "0" add slot, if any (four pictures leave none), from the shared list
            // before sending. The picture adapter sees the shorter list too.
            pictureArray.remove("0");
        }
        // Sends the user id, the chosen type id, the raw text and the remaining picture list;
        // empty text is sent as it is.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "wallet/addComplaintsInfo")
                .setParams("userId", userId,
                        "typeId", feedBackTypeAdapter == null ? 0 : feedBackTypeAdapter.type,
                        "options", tm_content.getText().toString(),
                        "picture", pictureArray)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // Only a reply reaching dealMessage shows the toast and closes the screen;
                        // the no-data and error handlers below do nothing, so the screen stays
                        // open.
                        showToast("反馈成功");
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 21 with a non-null Intent is handled.
        if (data == null) {
            return;
        }
        if (requestCode == 21) {

            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // The picked file's path becomes the local source of the upload.
            getHeadImg(pictureBean.getPath());
        }
    }
    private void getHeadImg(String filePath) {
        // The object key is built from the time value, the user id and a fixed suffix; for a time
        // value T and user id 42 it is ruku/T42ruku.jpg.
        String cosPath = "ruku/" + TimeDateUtil.time() + userId +"ruku.jpg";//存到腾讯云上的路径
        String bucket = "BUCKET_NAME-APPID";
        String srcPath = filePath;//本地文件的绝对路径
        String uploadId = "";
        COSXMLUploadTask uploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);
        // 设置返回结果回调
        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The upload task's result type carries accessUrl, the object's URL that goes into
                // the submitted list.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                pictureUrl = cOSXMLUploadTaskResult.accessUrl;
                pictureArray.add(pictureUrl);
                // The adapter is refreshed through the handler rather than here, so the refresh
                // runs on the handler's thread.
                myHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {

            }
        });
    }

    /**
     * Casting to the type parameter T lets any Throwable be thrown without being declared; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * An inner class, so handleMessage can reach the activity's picture adapter.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one acted on; onSuccess sends it after each upload.
            if (msg.what == 1)
            {
                feedBackAddPicAdapter.refreshView();
            }
        }
    }
}
