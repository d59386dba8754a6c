/*
 * Shows the success screen after an order step: it fills three labels from the OrderNumberInfo in
 * the intent, and the "status" extra picks the captions and the follow-up screen. On every other
 * rating change a RatingDialog opens. The dialog shares imgArrayList with this activity and
 * reports back through callback. Picture results are uploaded to COS, each URL is appended to that
 * list, and MyHandler refreshes the dialog's picture adapter. Clicks pass through the
 * AspectListener click aspect, which reaches onClickAround via OnClickClosure. Finish posts the
 * feedback and closes once a reply arrives. Go-on opens the matching next screen.
 */
package com.pelnemex.manage.org.shopstore.outgoods;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RatingBar;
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
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.conversation.model.OrderNumberInfo;
import com.pelnemex.manage.org.shopstore.inku.NewInKuMainActivity;
import com.pelnemex.manage.org.shopstore.outgoods.dialog.RatingDialog;
import com.wildma.pictureselector.PictureBean;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OutSuccessfulActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener ,View.OnClickListener{
    /**
     * Built once in the static initializer and reused by onClick for every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    public String contents;
    /**
     * Flips on every rating change. Programmatic changes such as callback's setRating also reach
     * the listener when the value actually changes.
     */
    boolean isShow= true;
    RatingDialog ratingDialog;
    RatingBar tm_rate_bar;
    TextView tm_text_2;
    TextView tm_text_4;
    TextView tm_text_6;
    TextView tm_go_on;
    TextView tm_text_1;
    TextView tm_finish;
    /**
     * Starts with the "0" entry from initDefaultData, and uploaded URLs are appended after it.
     * RatingDialog gets this same list object, so it sees those additions.
     */
    public ArrayList<String> imgArrayList;//图片数组
    /**
     * Set only by callback, to "0" or "1". It stays null, and is posted as null, if callback never
     * runs.
     */
    String issue;
    int status;
    String pictureUrl;//图片地址
    OrderNumberInfo orderNumberInfo;

    static {
        initJoinPoints();
    }

    // Join point describing onClick, handed to the click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("OutSuccessfulActivity.java", OutSuccessfulActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.outgoods.OutSuccessfulActivity",
                "android.view.View", "v", "", "void"), 171);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_out_successful_activity);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        StatusBarCompat.compat2(this);
        tm_rate_bar= (RatingBar) findViewById(R.id.tm_rate_bar);
        tm_text_2= (TextView) findViewById(R.id.tm_text_2);
        tm_text_4= (TextView) findViewById(R.id.tm_text_4);
        tm_text_6= (TextView) findViewById(R.id.tm_text_6);
        tm_go_on= (TextView) findViewById(R.id.tm_go_on);
        tm_text_1= (TextView) findViewById(R.id.tm_text_1);
        tm_finish= (TextView) findViewById(R.id.tm_finish);
        tm_rate_bar.setOnRatingBarChangeListener(this);
        tm_finish.setOnClickListener(this);
        tm_go_on.setOnClickListener(this);
        // orderNumberInfo and status come from initDefaultData, so that method must have run
        // before these reads.
        tm_text_2.setText(orderNumberInfo.getStoreName());
        tm_text_4.setText(orderNumberInfo.getUserName());
        tm_text_6.setText(orderNumberInfo.getTransaction());
        // Any status other than 0 or 1 leaves the layout's own captions.
        if(status==0){
            tm_go_on.setText("继续出库");
            tm_text_1.setText("出库成功");
        }else if(status==1){
            tm_go_on.setText("继续入库");
            tm_text_1.setText("入库成功");
        }
    }

    @Override
    public void initDefaultData(Intent intent) {
        // A missing extra gives 0, the branch that leads to ShopStoreChooseGoodsNewActivity.
        status=intent.getIntExtra("status",0);
        orderNumberInfo=intent.getParcelableExtra("orderNumberInfo");
        // The COS client is built as a chain: config, then short-time credentials with a 300
        // duration, then the service. The transfer manager on top of it is what getHeadImg uploads
        // through.
        serviceConfig = new CosXmlServiceConfig.Builder().setRegion(AppConfig.region).setDebuggable(true).builder();
        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId, AppConfig.secretKey, 300L);
        cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
        // A Handler binds to the looper of the thread that creates it. Upload results are routed
        // through it before the dialog's view is touched.
        myHandler=new MyHandler();
        imgArrayList = new ArrayList<>();
        imgArrayList.add("0");
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The first change finds isShow true and opens the dialog, leaving isShow false.
                // The second change opens nothing and sets it back to true.
                if (isShow){
                    ratingDialog = new RatingDialog(this, ratingBar.getRating(), imgArrayList);
                    ratingDialog.show();
                }
                isShow=!isShow;

    }

    private void orderNumberFeedback() {
        // Drops the "0" add tile before sending, if any (four pictures leave none). With no
        // uploads only the initial "0" is there, so an empty list goes out.
        if(imgArrayList!=null&&imgArrayList.size()>0) {
            // Because the argument is a String, remove(Object) is used, which drops only the first
            // "0" entry.
            imgArrayList.remove("0");
        }
        // type is the status as text and evaluate is the bar's current rating. contents and issue
        // hold whatever callback last stored.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/orderNumberFeedback").setParams(
                "orderNumberId",orderNumberInfo.getOrderNumberId(), "type", status+"",
                "contents", contents,
                "imgs", imgArrayList, "evaluate",tm_rate_bar.getRating(), "userId", userId, "issue", issue).
                setMode(HttpUtils.Mode.Flag).post(new HttpHandler() {
                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void dealMessage(Message msg) {
                        // Only a delivered message closes the screen. No data or an error leaves
                        // the user here.
                        finish();
                    }

                    @Override
                    public void hasError() {

                    }
                });
    }

    /**
     * Static and given the activity explicitly, because OnClickClosure.run calls it with the
     * objects from its state array.
     */
    static final void onClickAround(OutSuccessfulActivity activity, View v, JoinPoint point) {
        switch (v.getId()){
            case R.id.tm_finish:
                activity.orderNumberFeedback();
                break;
            case R.id.tm_go_on:
                // With any other status, go-on does nothing.
                if(activity.status==0){
                   activity.startActivity(new Intent(activity, ShopStoreChooseGoodsNewActivity.class));
                   activity.finish();
                }else if(activity.status==1){
                    activity.startActivity(new Intent(activity, NewInKuMainActivity.class));
                    activity.finish();
                }
                break;
        }
    }

    // Click handling runs through the click aspect
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            // The order must match what OnClickClosure.run reads: activity, view, join point.
            Object[] args = {this, v, point};
            AspectListener.aspectOf().onClickListener(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow throws and never returns, so this throw statement is never itself
            // reached. Checked throwables leave without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent data is ignored.
        if (data == null) return;
        // Only request code 21 leads to an upload.
        if(requestCode==21){
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            String picturePath = pictureBean.getPath();
            getHeadImg(picturePath);
        }

    }
    private void getHeadImg(String path) {
        // The object key is "ruku/", then the TimeDateUtil time, then userId, then "ruku.jpg".
        String uploadPath = "ruku/" + TimeDateUtil.time() + userId + "ruku.jpg";
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload("YOUR_BUCKET_NAME", uploadPath, path, "");
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Casting to the upload task result gives access to accessUrl.
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                pictureUrl = cosxmlResult.accessUrl;
            imgArrayList.add(pictureUrl);
             // The view refresh is posted through myHandler rather than done inside this listener.
             myHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {

            }
        });

    }
    private CosXmlService cosXmlService;
    private CosXmlServiceConfig serviceConfig;
    private TransferManager transferManager;
    private TransferConfig transferConfig;
    private ShortTimeCredentialProvider credentialProvider;
    MyHandler myHandler;
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled, and ratingDialog stays null until the first rating change
            // opens it.
            if (msg.what==1){
              if(ratingDialog!=null){
               ratingDialog.inAndOutSuccessfulAddPicAdapter.refreshView();
              }

            }
        }
    }
    public void callback(float rating, String contents,boolean isIssue) {
        tm_rate_bar.setRating(rating);
        this.contents=contents;
        // isIssue true stores "0" and false stores "1". For example, callback(4f, "ok", true) sets
        // the bar to 4, contents to "ok" and issue to "0".
        issue=isIssue?"0":"1";
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
