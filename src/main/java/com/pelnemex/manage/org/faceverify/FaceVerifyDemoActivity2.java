/*
 * Drives a real-name face verification that ends by posting the cached store's id to the
 * store-logout endpoint. Picking an ID-card photo uploads it to COS; a handler then asks the
 * backend to read the card, and the reply fills the name and ID fields and swaps to the verify
 * layout. Tapping the verify button runs checkOnId, which validates those fields and fetches
 * signed parameters through getTheParam. openCloudFaceService then logs in to WbCloudFaceVerifySdk
 * and starts verification, and a successful result calls WrittenOff. Clicks pass through
 * AspectListener inside a closure before reaching handleOnClick.
 */
package com.pelnemex.manage.org.faceverify;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.login.MainLoginActivity;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.IdentifyCardValidate;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.wehttp.WeLog;
import com.webank.mbank.wehttp.WeOkHttp;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import io.paperdb.Paper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 提供刷脸的 demo activity
 */
public class FaceVerifyDemoActivity2 extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "FaceVerifyDemoActivity";
    /**
     * Static part of the click join point, built once in the static initializer and shared by
     * every onClick; each click adds only its own target and view through Factory.makeJP.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Options copied into the SDK bundle by openCloudFaceService; setListeners gives them their
     * values during onCreate, before any click can reach that method.
     */
    private boolean isShowSuccess;
    private boolean isShowFail;
    private boolean isRecordVideo;
    private boolean isPlayVoice;
    private boolean isEnableCloseEyes;
    private String color;
    private TextView faceVerifyMid;
    /**
     * checkOnId validates the name and ID fields only when this equals "idCard"; any other value
     * sends an empty name and id.
     */
    private String compareType;  //验证类型： 默认,是否比对身份证头像
    private TextView nameEt;
    private TextView idNoEt;
    /**
     * Read once when the activity object is constructed, before onCreate, then reused in every
     * request and in the upload key.
     */
    private String userId = CommomUtil.getIns().getUserInfoForPaper().getId();
    /**
     * Filled either by the ID-card lookup or from the text fields in checkOnId, and sent by
     * getTheParam, DontKnowWhatToDo and addUserInfo.
     */
    private String name;
    private String id;
    private LinearLayout tm_activity_face_verify_layout1, tm_activity_face_verify_layout2;
    private LinearLayout tm_id_card_front;
    private ImageView tm_id_card_front0;
    private TransferConfig transferConfig;
    private TransferManager transferManager;
    private CosXmlServiceConfig serviceConfig;
    private CosXmlService cosXmlService;
    private ShortTimeCredentialProvider credentialProvider;
    /**
     * Access URL of the last uploaded card photo; set by the upload callback and read by
     * queryIdCardInfo.
     */
    String picUrl;
    private MyHandler myHandler;

    /**
     * Card lookup result; addUserInfo reads birthday, address and gender from it, so
     * queryIdCardInfo must have filled it first.
     */
    QueryIdCardInfoModel queryIdCardInfoModel;
    private ProgressDialog progressDlg;//提示框
    private ShopStoreModel   _ShopStoreModel;
    /**
     * Signed parameters from the latest getTheParam or DontKnowWhatToDo reply;
     * openCloudFaceService reads the API version and licence from it, so a reply must arrive
     * first.
     */
    private ParamModel paramModel;
    /**
     * Copied from paramModel before openCloudFaceService runs, because the SDK input data reads
     * this field, not paramModel.
     */
    private String nonce = "";
    String appId="YOUR_APP_ID_1";
    /**
     * State value sent by getTheParam; DontKnowWhatToDo sends "1" instead.
     */
    private String state="0";
    /**
     * Launch extra, 0 when absent. In DontKnowWhatToDo, 0 sends the user to the login screen and
     * any other value returns RESULT_OK to the caller.
     */
    int flag=0;
    private WeOkHttp myOkHttp = new WeOkHttp();

    // 初始化点击切面的连接点
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("FaceVerifyDemoActivity2.java", FaceVerifyDemoActivity2.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity2", "android.view.View", "v", "", "void"), 448);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_activity_face_verify2);
        flag=getIntent().getIntExtra("flag",0);
        // Must run before any verification, because getTheParam's callback passes the appId field
        // to openCloudFaceService.
        getAppId();
        // initViews must come before setListeners, which attaches the verify listener to the
        // faceVerifyMid view found here.
        initViews();
        initHttp();
        setListeners();
        // getHeadImg depends on transferManager, which exists only once onCreate has built this
        // COS client and the transfer manager below.
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)    //设置oss 的 Region ,
                .setDebuggable(true)
                .builder();

        // Signs COS requests with the AppConfig key pair; the last argument is the key lifetime in
        // seconds.
        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId, AppConfig.secretKey, 300);
        cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);

        transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
        // Created on the main thread, so messages sent from the upload callback are handled there.
        myHandler = new MyHandler();
    }

    /**
     * Environments 0 and 1 select the first app id and every other value selects the second; the
     * result is stored in the appId field as well as returned.
     */
    private String getAppId() {
        if(URLUtil.environment==0||URLUtil.environment==1){
            appId="YOUR_APP_ID_1";
        }else{
            appId="YOUR_APP_ID_2";
        }
        return appId;
    }

    private void initViews() {
        initProgress();
        faceVerifyMid = (TextView) findViewById(R.id.faceVerifyMid);
        nameEt = (TextView) findViewById(R.id.et_name);
        idNoEt = (TextView) findViewById(R.id.et_idNo);
        tm_activity_face_verify_layout1 = (LinearLayout) findViewById(R.id.tm_activity_face_verify_layout1);
        tm_activity_face_verify_layout2 = (LinearLayout) findViewById(R.id.tm_activity_face_verify_layout2);
        tm_id_card_front = (LinearLayout) findViewById(R.id.tm_id_card_front);
        tm_id_card_front0 = (ImageView) findViewById(R.id.tm_id_card_front0);
        tm_id_card_front.setOnClickListener(this);
        tm_id_card_front0.setOnClickListener(this);
    }

    /**
     * Dismisses any existing dialog before replacing it, so a second call does not leave an old
     * dialog on screen. Both branches build the same dialog; below Ice Cream Sandwich the
     * background is also forced inverse.
     */
    private void initProgress() {
        if (null != progressDlg) {
            progressDlg.dismiss();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            progressDlg = new ProgressDialog(this);
        } else {
            progressDlg = new ProgressDialog(this);
            progressDlg.setInverseBackgroundForced(true);
        }
        progressDlg.setMessage("加载中...");
        progressDlg.setIndeterminate(true);
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setCancelable(true);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // This later call overrides setCancelable(true) above, so the back key cannot close the
        // dialog; only the request and SDK callbacks dismiss it.
        progressDlg.setCancelable(false);
    }

    private void setListeners() {
        // Fixed options for the SDK: white colour mode, result pages on success and failure, video
        // recording and voice prompts on, closed-eye detection off, ID-card comparison.
        color = "white";
        isShowSuccess = true;
        isShowFail = true;
        isRecordVideo = true;
        isPlayVoice = true;
        isEnableCloseEyes = false;
        compareType = "idCard";
        // Clicks on the verify button pass through FaceVerifyClickListener and the aspect and end
        // in checkOnId with ACT mode.
        faceVerifyMid.setOnClickListener(new FaceVerifyClickListener(this));
    }

    /**
     * Configures the shared WeOkHttp instance; the BODY level logs full request and response
     * bodies.
     */
    private void initHttp() {
        // 设置超时和日志级别
        myOkHttp.config().timeout(20, 20, 20).log(WeLog.Level.BODY);
    }

    /**
     * 校验姓名和身份证号后获取刷脸参数
     * @param mode 刷脸模式
     */
    final void checkOnId(FaceVerifyStatus.Mode mode) {
        // Both fields are trimmed before the empty check, so a field holding only spaces counts as
        // empty and shows the toast.
        if (compareType.equals("idCard")) {
            name = nameEt.getText().toString().trim();
            id = idNoEt.getText().toString().trim();
            if (null == name || name.length() == 0) {
                Toast.makeText(this, "用户姓名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if (null == id || id.length() == 0) {
                Toast.makeText(this, "用户证件号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // Every lowercase x becomes X, so an ID typed with a trailing x is validated and sent
            // with X.
            if(id.contains("x")){
                id=id.replace('x','X');
            }
            IdentifyCardValidate idCardValidate = new IdentifyCardValidate();
            String errorMsg = idCardValidate.validate_effective(id);

            // The check passes only when validate_effective returns the ID itself; any other
            // returned string counts as an error.
            if (!errorMsg.equals(id)) { //身份证号不符合规则||身份证检验
                Toast.makeText(this, "用户证件号错误", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog stays up until a getTheParam callback or an SDK login callback dismisses
            // it.
            progressDlg.show();
            getTheParam(mode);
        } else {
            // Other compare types skip validation and send an empty name and id.
            name = "";
            id = "";
            progressDlg.show();
            getTheParam(mode);
        }
    }

    /**
     * 用后台返回的参数初始化刷脸sdk，登录成功后开始刷脸
     *
     * @param mode           刷脸模式
     * @param appId          在微众注册的appId
     * @param outerOrderNo   外部订单号
     * @param extentInfo     接口请求参数签名
     * @param faceId         用于刷脸的唯一标识
     */
    public void openCloudFaceService(final FaceVerifyStatus.Mode mode,String appId, String outerOrderNo, String extentInfo, String faceId) {
        // Builds the SDK input bundle; paramModel and nonce must already hold the getTheParam
        // reply.
        Bundle data = new Bundle();

        data.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(faceId,
                outerOrderNo,  //外部订单号
                appId,      //应用编号,
                paramModel.getOpenApiAppVersion(),  //OpenAPI 版本信息
                nonce,
                userId,
                extentInfo,  //签名
                mode,   //刷脸模式
                paramModel.getKeyLicence()));

        data.putBoolean("showSuccessPage", isShowSuccess); //刷脸完成是否展示结果页面
        data.putBoolean("showFailPage", isShowFail); //刷脸失败是否展示结果页面
        data.putString("colorMode", color);

        data.putBoolean("videoUpload", isRecordVideo); //是否录制视频
        data.putBoolean("enableCloseEyes", isEnableCloseEyes); //是否开启闭眼检测  若不开启，闭眼不影响结果
        data.putBoolean("playVoice", isPlayVoice); //是否开启语音提示
        data.putString("compareType", compareType); //验证类型： 默认/是否比对身份证头像

        // initSdk logs in with these parameters; verification itself starts only from
        // onLoginSuccess.
        WbCloudFaceVerifySdk.getInstance().initSdk(this, data, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {
                Log.i(TAG, "onLoginSuccess");
                // The dialog from checkOnId is dismissed here, before the SDK's own verify screen
                // opens.
                progressDlg.dismiss();
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(FaceVerifyDemoActivity2.this, new WbCloudFaceVeirfyResultListener() {

                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        if (result != null) {
                            // Only a successful verification continues to WrittenOff; failures
                            // never call it and leave this activity open.
                            if (result.isSuccess()) {
                                WrittenOff();
                            } else {
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    if (!isShowSuccess) {
                                        Toast.makeText(FaceVerifyDemoActivity2.this, "刷脸失败!" + error.getDesc(), Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    Log.e(TAG, "sdk返回error为空！");
                                }
                            }
                        } else {
                            Log.e(TAG, "sdk返回结果为空！");
                        }
                    }
                });

            }

            @Override
            public void onLoginFailed(WbFaceError wbFaceError) {
                Log.i(TAG, "onLoginFailed!");
                progressDlg.dismiss();
                if (wbFaceError != null) {
                    Log.d(TAG, "登录失败！domain=" + wbFaceError.getDomain() + " ;code= "
                            + wbFaceError.getCode() + " ;desc=" + wbFaceError.getDesc() + ";reason=" + wbFaceError.getReason());
                    // Errors in the WBFaceErrorDomainParams domain get a separate parameter-error
                    // message; all other login failures get the generic one.
                    if (wbFaceError.getDomain().equals("WBFaceErrorDomainParams")) {
                        Toast.makeText(FaceVerifyDemoActivity2.this, "传入参数有误！" + wbFaceError.getDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FaceVerifyDemoActivity2.this, "登录刷脸sdk失败！" + wbFaceError.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }
        });
    }

    /**
     * Posts userId, name, id and state, and parses the reply as ParamModel. On an error or empty
     * reply it only dismisses the dialog, so the user can tap verify again. On success it passes
     * the agreement number, signature and faceId to openCloudFaceService.
     */
    private void getTheParam(final FaceVerifyStatus.Mode mode) {
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "store/logoutStoreByAuthentication")
                .setParams("userId", userId
                        , "name", name
                        ,"idNo",id
                        ,"state",state
                )
                .setMode(HttpUtils.Mode.Object)
                .setClass(ParamModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {
                        progressDlg.dismiss();
                    }

                    @Override
                    public void hasNoData() {
                        progressDlg.dismiss();
                    }

                    @Override
                    public void dealMessage(Message msg) {
                        progressDlg.dismiss();
                        // paramModel and nonce are set before the call below because
                        // openCloudFaceService reads both.
                        paramModel = (ParamModel) msg.obj;
                        nonce=paramModel.getOpenApiNonce();
                        openCloudFaceService(mode,appId, paramModel.getAgreementNo(),paramModel.getOpenApiSign(),paramModel.getFaceId());
                    }
                });
    }

    //闭店
    public void WrittenOff(){
        // Acts only when a ShopStoreModel is cached locally; without one, a successful
        // verification sends nothing and the activity stays open.
        if (Paper.book().exist("ShopStoreModel")) {    //本地存有临时数据
            _ShopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
            // Flag mode parses no result class. Any successful reply broadcasts a refresh, shows a
            // toast and finishes; errors and empty replies are ignored and the activity stays
            // open.
            new HttpUtils()
                    .setUrl(URLUtil.getBaseUrl(8050) + "store/logoutStore")
                    .setParams("userId",userId
                            ,"storeId",_ShopStoreModel.getStoreInfo().getStoreId()
                    )
                    .setMode(HttpUtils.Mode.Flag)
                    .post(new HttpHandler() {
                        @Override
                        public void dealMessage(Message msg) {
                            // Lets receivers registered for this action reload their store data.
                            Intent refreshIntent = new Intent("RefreshStoreData10006");
                            sendBroadcast(refreshIntent);
                            CommomUtil.getIns().showToast("店铺注销成功");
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
    }
    //其他状态
    public void DontKnowWhatToDo(final FaceVerifyStatus.Mode mode){
        // Queries the verification state with state "1" and does not show the progress dialog
        // itself. Only a returned state of "2" acts: with flag 0 it opens MainLoginActivity and
        // finishes, otherwise it returns RESULT_OK and finishes. Any other state only dismisses
        // the dialog.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "judge/queryAccessToken")
                .setParams("userId", userId
                        , "name", name
                        ,"idNo",id
                        ,"state","1"
                )
                .setMode(HttpUtils.Mode.Object)
                .setClass(ParamModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {
                        progressDlg.dismiss();
                    }

                    @Override
                    public void hasNoData() {
                        progressDlg.dismiss();
                    }

                    @Override
                    public void dealMessage(Message msg) {
                        progressDlg.dismiss();
                        paramModel = (ParamModel) msg.obj;
                        if(paramModel.getState().equals("2")) {
                            if (flag==0) {
                                CommomUtil.getIns().showToast("实名认证已完成,请重新登录");
                                Intent i = new Intent(FaceVerifyDemoActivity2.this, MainLoginActivity.class);
                                startActivity(i);
                                finish();
                            } else {
                                CommomUtil.getIns().showToast("实名认证已完成");
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                });
    }

    private void addUserInfo() {
        // Sends the lookup's birthday, address and gender along with name and id, so
        // queryIdCardInfoModel must be non-null. The activity closes only when the reply succeeds.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "judge/addUserInfo")
                .setParams("userId", userId
                        , "name", name
                        ,"idNo",id
                        ,"birthday",queryIdCardInfoModel.getBirthday()
                        ,"address",queryIdCardInfoModel.getAddress()
                        ,"gender",queryIdCardInfoModel.getGender()
                )
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {
                        progressDlg.dismiss();
                    }

                    @Override
                    public void hasNoData() {
                        progressDlg.dismiss();
                    }

                    @Override
                    public void dealMessage(Message msg) {
                        progressDlg.dismiss();
                        finish();
                    }
                });
    }

    // 点击事件的实际处理，由切面通过闭包调用
    static final void handleOnClick(FaceVerifyDemoActivity2 activity, View v, JoinPoint point) {
        // Static and given the activity explicitly because the closure calls it. Only the two
        // ID-card views open the picker; clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.tm_id_card_front:
            case R.id.tm_id_card_front0:
                activity.selectPicture();
                break;

        }
    }

    @Override
    public void onClick(View v) {
        try {
            // 点击事件交给 AspectListener 切面处理
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            // FaceVerifyDemoActivity2Closure.run casts these by position, so the order activity,
            // view, join point must stay as it is.
            Object[] args = {this, v, point};
            AspectListener.aspectOf().onClickListener(new FaceVerifyDemoActivity2Closure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or closure threw, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased, so any Throwable is thrown unchanged while Java treats it as
     * unchecked; the RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void selectPicture() {
        // Request code 21 must match the check in onActivityResult, or the chosen picture is not
        // handled.
        PictureSelector.create(this, 21)
                .selectPicture(true);
    }

    private void queryIdCardInfo() {
        // Asks the backend to read the card photo at picUrl. On success it fills name, id and both
        // text fields, then shows the second layout and hides the first. Errors and empty replies
        // leave the first layout in place.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "judge/queryIdCardInfo")
                .setParams("url"
                        , picUrl)
                .setMode(HttpUtils.Mode.Object)
                .setClass(QueryIdCardInfoModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {
                    }

                    @Override
                    public void hasNoData() {
                    }

                    @Override
                    public void dealMessage(Message msg) {
                        queryIdCardInfoModel = (QueryIdCardInfoModel) msg.obj;
                        name=queryIdCardInfoModel.getUserName();
                        id=queryIdCardInfoModel.getIdCard();
                        nameEt.setText(name);
                        idNoEt.setText(id);
                        tm_activity_face_verify_layout2.setVisibility(View.VISIBLE);
                        tm_activity_face_verify_layout1.setVisibility(View.GONE);
                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (data == null) {
            return;
        }
        // Only the picture selector's request code 21 is handled; results with null data have
        // already returned above.
        if (requestCode == 21) { // 选择图片返回
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            String imagePath = pictureBean.getPath();
            getHeadImg(imagePath);
        }
    }

    private void getHeadImg(String headimg) {
        // The key is "ruku/" followed by TimeDateUtil.time(), the user id and "ruku.jpg", with no
        // separators; for a time of 1700 and user 42 it is ruku/170042ruku.jpg.
        String cosPath = "ruku/" + TimeDateUtil.time() + userId + "ruku.jpg";
        // Uploads the local file at headimg to the fixed bucket under that key.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload("examplebucket-1250000000", cosPath, headimg, "");
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The upload result carries the access URL that queryIdCardInfo sends to the
                // backend.
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                picUrl = cosxmlUploadTaskResult.accessUrl;
                // Message 1 makes MyHandler call queryIdCardInfo on the main thread, where the
                // text fields and layouts can be changed.
                myHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail
                    (CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {

            }
        });
    }

    /**
     * Handles only what == 1, on the looper of the thread that created it, which is the main
     * thread in onCreate.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                queryIdCardInfo();
            }
        }
    }
}
