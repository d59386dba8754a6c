/*
 * Runs a real-name check in two stages: reading an ID card, then matching a face. The user picks
 * an ID-card photo, which is uploaded to COS; its URL is posted to judge/queryIdCardInfo, and the
 * name and ID number that come back fill the form. Tapping the verify view validates the ID
 * number, asks judge/queryAccessToken for face-verify parameters and starts the WbCloudFaceVerify
 * SDK. After a successful face match, addUserInfo posts the card details and closes the activity.
 * The fields name, id, paramModel, nonce, picUrl and queryIdCardInfoModel carry data between these
 * asynchronous callbacks, so each step relies on an earlier callback having set them.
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FaceVerifyDemoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "FaceVerifyDemoActivity";

    private ProgressDialog progressDlg;

    private ParamModel paramModel;

    private TextView faceVerifyMid;

    private TextView nameEt;
    private TextView idNoEt;

    private LinearLayout tm_activity_face_verify_layout1;
    private LinearLayout tm_activity_face_verify_layout2;


    private LinearLayout tm_id_card_front;
    private ImageView tm_id_card_front0;

    private boolean isShowSuccess;
    private boolean isShowFail;
    private boolean isRecordVideo;
    private boolean isPlayVoice;
    private boolean isEnableCloseEyes;
    private String color; // 主题色
    private String compareType;
    private String name;
    private String id;

    /**
     * Read once, when the activity is constructed, from the stored user info. It is sent as userId
     * in every request and also forms part of the COS object path.
     */
    private String userId = CommomUtil.getIns().getUserInfoForPaper().getId();
    private String nonce = "";
    /**
     * onCreate overwrites this through getAppId, based on URLUtil.environment.
     */
    String appId = "YOUR_TEST_APP_ID";
    /**
     * Sent as the state parameter by getTheParam; no shown code changes it from "0".
     */
    private String state = "0";
    /**
     * Taken from the launching intent's "flag" extra, defaulting to 0. DontKnowWhatToDo uses it to
     * choose between returning to login (0) and finishing with RESULT_OK (any other value).
     */
    int flag = 0;
    /**
     * Assigned only in the queryIdCardInfo response; addUserInfo reads birthday, address and
     * gender from it.
     */
    QueryIdCardInfoModel queryIdCardInfoModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_activity_face_verify);
        flag = getIntent().getIntExtra("flag",  0);
        // The return value is ignored, because getAppId also assigns the appId field.
        getAppId();
        // initViews must run before setListeners, because setListeners attaches a listener to
        // faceVerifyMid, which initViews looks up.
        initViews();
        initHttp();
        setListeners();


        // Sets up COS uploading. getHeadImg uses transferManager, and its success callback signals
        // myHandler.
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder();
        // Short-lived credentials built from the AppConfig values, with a 300-second key lifetime.
        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId,
                AppConfig.secretKey, 300);
        cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        transferConfig = new TransferConfig.Builder().build();

        transferManager = new TransferManager(cosXmlService, transferConfig);
        // Handler() binds to the looper of the thread that creates it; onCreate runs on the main
        // thread, so messages sent here are handled on the main thread.
        myHandler = new MyHandler();


    }

    private String getAppId() {
        // Environments 0 and 1 use the test app ID; any other value uses the production one.
        if (URLUtil.environment == 0 || URLUtil.environment == 1) {
            appId = "YOUR_TEST_APP_ID";
        } else {
            appId = "YOUR_APP_ID";
        }
        return appId;
    }

    private void initViews() {
        initProgress();
        faceVerifyMid = findViewById(R.id.faceVerifyMid);
        nameEt = (TextView) findViewById(R.id.et_name);
        idNoEt = (TextView) findViewById(R.id.et_idNo);
        tm_activity_face_verify_layout1 = findViewById(R.id.tm_activity_face_verify_layout1);
        tm_activity_face_verify_layout2 = findViewById(R.id.tm_activity_face_verify_layout2);
        tm_id_card_front = (LinearLayout) findViewById(R.id.tm_id_card_front);
        tm_id_card_front0 = (ImageView) findViewById(R.id.tm_id_card_front0);
        tm_id_card_front.setOnClickListener(this);
        tm_id_card_front0.setOnClickListener(this);
    }

    private void initProgress() {
        // Dismisses any existing dialog before replacing it, so calling this again leaves no
        // dialog showing that can no longer be reached.
        if (progressDlg != null) {
            progressDlg.dismiss();
        }

        // Both branches build the same dialog; below API 14 the background is also forced to the
        // inverse style.
        if (Build.VERSION.SDK_INT >= 14) {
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
        // This later call overrides the earlier setCancelable(true), so the user cannot cancel the
        // dialog. Only the request and SDK callbacks dismiss it.
        progressDlg.setCancelable(false);
    }

    private void setListeners() {
        // These settings are read later by openCloudFaceService and placed into the SDK bundle.
        // compareType "idCard" also makes checkOnId take its validating branch.
        color = "white";
        isShowSuccess = true;
        isShowFail = true;
        isRecordVideo = true;
        isPlayVoice = true;
        isEnableCloseEyes = false;
        compareType = "idCard";

        // A click here reaches checkOnId(Mode.ACT) by way of the click advice.
        faceVerifyMid.setOnClickListener(new CheckOnIdClickListener(FaceVerifyDemoActivity.this));


    }

    private MyHandler myHandler;
    private CosXmlService cosXmlService;

    private void initHttp() {
        // Configures the shared WeOkHttp client with 20-unit timeouts and logging at BODY level.
        myOkHttp.config()
                .timeout(20, 20, 20)
                .log(WeLog.Level.BODY);
    }

    /**
     * Entry point for the face check. It reads and checks the form, then shows the progress dialog
     * and calls getTheParam; any failed check shows a toast and stops before the dialog appears.
     */
    final void checkOnId(FaceVerifyStatus.Mode mode) {
        //根据不同类型参数选择

        if (compareType.equals("idCard")) {
            name = nameEt.getText().toString().trim();
            id = idNoEt.getText().toString().trim();

            if (name == null || name.length() == 0) {
                Toast.makeText(this, "用户姓名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (id == null || id.length() == 0) {
                Toast.makeText(this, "用户证件号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if (id.contains("x")) {
                // Replaces every lower-case x with X, so a trailing check character x is validated
                // in the same form as X.
                id = id.replace('x', 'X');//最后一位身份证位数校验
            }

            IdentifyCardValidate idc = new IdentifyCardValidate();
            // The number counts as valid only when validate_effective returns exactly the input
            // string; any other result is rejected.
            String text = idc.validate_effective(id);
            if (!text.equals(id)) {
                Toast.makeText(this, "用户证件号错误", Toast.LENGTH_SHORT).show();
                return;
            }

            // Shown here and dismissed by whichever getTheParam callback fires.
            progressDlg.show();

            getTheParam(mode);
        } else {
            // For other compare types, name and ID are sent empty and skip validation.
            name = "";
            id = "";
            progressDlg.show();

            getTheParam(mode);
        }

    }

    /**
     * Posts userId, name, id and state to judge/queryAccessToken and parses the reply as a
     * ParamModel. State "" starts the SDK, "1" shows a FaceVerifyDialog, and "10" or "20" show the
     * server message as a toast. Any other state only dismisses the dialog.
     */
    private void getTheParam(final FaceVerifyStatus.Mode mode) {
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "judge/queryAccessToken")
                .setParams(
                        "userId", userId
                        , "name", name
                        , "idNo", id
                        , "state", state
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
                        // Stored in a field because openCloudFaceService reads the app version and
                        // licence from paramModel, not from its arguments.
                        paramModel = (ParamModel) msg.obj;
                        if (paramModel.getState().equals("")) {
                            // Must be set before openCloudFaceService, which reads nonce from the
                            // field.
                            nonce = paramModel.getOpenApiNonce();//随机字符串
                            openCloudFaceService(mode, appId, paramModel.getAgreementNo(), paramModel.getOpenApiSign(), paramModel.getFaceId());
                        }
                        else if (paramModel.getState().equals("1")) {
                            new FaceVerifyDialog(FaceVerifyDemoActivity.this,paramModel.getMessage()).show();
                        }else if (paramModel.getState().equals("10")) {
                            CommomUtil.getIns().showToast(paramModel.getMessage());
                        }else if (paramModel.getState().equals("20")) {
                            CommomUtil.getIns().showToast(paramModel.getMessage());
                        }
                    }
                });

    }

    /**
     * Builds the SDK input from the arguments plus paramModel, nonce and userId, so it needs a
     * paramModel from getTheParam first. The bundle options come from the values set in
     * setListeners.
     */
    public void openCloudFaceService(FaceVerifyStatus.Mode mode, String appId, String agreeMentNo, String openApiSign, String tempStrFaceid) {
        Bundle bundle = new Bundle();
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                tempStrFaceid,
                agreeMentNo,
                appId,
                paramModel.getOpenApiAppVersion(),
                nonce,
                userId,
                openApiSign,
                mode,
                paramModel.getKeyLicence()
        );


        bundle.putSerializable("inputData", inputData);

        bundle.putBoolean("showSuccessPage", isShowSuccess);
        bundle.putBoolean("showFailPage", isShowFail);
        bundle.putString("colorMode", color);
        bundle.putBoolean("videoUpload", isRecordVideo);
        bundle.putBoolean("enableCloseEyes", isEnableCloseEyes);
        bundle.putBoolean("playVoice", isPlayVoice);
        bundle.putString("compareType", compareType);


        // Login runs asynchronously. On success, face capture starts; on failure, the dialog is
        // dismissed and a toast explains why.
        WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle, new WbCloudFaceVeirfyLoginListner() {
            /**登录成功回调*/
            @Override
            public void onLoginSuccess() {

                Log.i("FaceVerifyDemoActivity", "onLoginSuccess");
                progressDlg.dismiss();

                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(FaceVerifyDemoActivity.this, new WbCloudFaceVeirfyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        // A null result or a null error is only logged.
                        if (result != null) {
                            if (result.isSuccess()) {

                                // Success moves to saving the card details; addUserInfo then
                                // closes the activity.
                                addUserInfo();
                            } else {
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    // This toast depends on isShowSuccess, which setListeners sets
                                    // to true, so with these settings the SDK's own pages are the
                                    // only failure feedback.
                                    if (!isShowSuccess) {
                                        Toast.makeText(FaceVerifyDemoActivity.this, "刷脸失败!" + error.getDesc(), Toast.LENGTH_LONG).show();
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

            /**登录失败回调*/
            @Override
            public void onLoginFailed(WbFaceError error) {
                Log.i(TAG, "onLoginFailed!");
                progressDlg.dismiss();
                if (error != null) {

                    Log.d(TAG, "登录失败！domain=" + error.getDomain()
                            + " ;code= " + error.getCode()
                            + " ;desc=" + error.getDesc()
                            + ";reason=" + error.getReason());
                    // Errors in the WBFaceErrorDomainParams domain get the parameter-error toast;
                    // every other domain gets the generic login-failure toast.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        //参数错误
                        Toast.makeText(FaceVerifyDemoActivity.this, "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        //其他错误
                        Toast.makeText(FaceVerifyDemoActivity.this, "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }
        });
    }

    /**
     * Queries the same endpoint with state "1" and acts only when the reply's state is "2". With
     * flag 0 it opens MainLoginActivity and finishes; otherwise it sets RESULT_OK and finishes.
     * Any other state just dismisses the dialog.
     */
    public void DontKnowWhatToDo(final FaceVerifyStatus.Mode mode) {
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "judge/queryAccessToken")
                .setParams(
                        "userId", userId
                        , "name", name
                        , "idNo", id
                        , "state", "1"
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
                        if (paramModel.getState().equals("2")) {  //已经完成
                            if (flag == 0){
                                CommomUtil.getIns().showToast("实名认证已完成,请重新登录");
                                Intent intent = new Intent(FaceVerifyDemoActivity.this, MainLoginActivity.class);
                                startActivity(intent);
                                finish();
                            }else {
                                CommomUtil.getIns().showToast("实名认证已完成");
                                setResult(RESULT_OK);
                                finish();
                            }

                        }
                    }
                });

    }

    /**
     * Posts the name and ID held in the fields together with birthday, address and gender from
     * queryIdCardInfoModel, so it needs a queryIdCardInfo response first. Mode.Flag parses no
     * result class, and any reply handled by dealMessage finishes the activity.
     */
    private void addUserInfo() {
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "judge/addUserInfo")
                .setParams(
                        "userId", userId
                        , "name", name
                        , "idNo", id
                        , "birthday", queryIdCardInfoModel.getBirthday()
                        , "address", queryIdCardInfoModel.getAddress()
                        , "gender", queryIdCardInfoModel.getGender()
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

    static final void onClickAroundBody(FaceVerifyDemoActivity ctx, View view, JoinPoint jp) {
        // Both ID-card views open the picture selector; clicks on any other view are ignored.
        switch (view.getId()) {
            case R.id.tm_id_card_front:
                ctx.selectPicture();
                break;
            case R.id.tm_id_card_front0:
                ctx.selectPicture();
                break;
        }
    }

    // Click handling is routed through the click aspect, which runs onClickAroundBody
    @Override
    public void onClick(View v) {
        try {
            AspectListener.aspectOf().onClickListener(new FaceVerifyDemoActivityClosure(new Object[]{
                    this, v, Factory.makeJP(onClickJoinPoint, this, this, v)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Built once in the static block and combined with each click's view to make that call's join
     * point.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("FaceVerifyDemoActivity.java",
                FaceVerifyDemoActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity", "android.view.View", "v", "",
                "void"), 428);
    }

    /**
     * Field initializers run before onCreate, so this client already exists when initHttp
     * configures it.
     */
    private WeOkHttp myOkHttp = new WeOkHttp();

    private void selectPicture() {
        // Request code 21 must match the check in onActivityResult.
        PictureSelector.create(this, 21)
                .selectPicture(true);
    }

    /**
     * Sends picUrl to judge/queryIdCardInfo. The reply overwrites name and id, fills both text
     * views and swaps layout1 for layout2. The error and no-data callbacks leave the form as it
     * was.
     */
    private void queryIdCardInfo() {
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "judge/queryIdCardInfo")
                .setParams(
                        "url", picUrl
                )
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
                        name = queryIdCardInfoModel.getUserName();
                        id = queryIdCardInfoModel.getIdCard();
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
        // A result with no data intent is ignored before the request code is checked.
        if (data == null) {
            return;
        }
        if (requestCode == 21) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            String uri = pictureBean.getPath();
            getHeadImg(uri);
        }
    }

    String picUrl;

    private void getHeadImg(String path) {

        // The object key is "ruku/" followed by the time string, then userId with no separator,
        // then "ruku.jpg"; a time string T and userId U give "ruku/TUruku.jpg".
        String cosPath = "ruku/" + TimeDateUtil.time() + userId + "ruku.jpg";
        //上传存储桶地址

        String bucket = "YOUR_BUCKET_NAME";

        String uploadId = "";

        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, path, uploadId);

        //设置返回结果回调

        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                COSXMLUploadTask.COSXMLUploadTaskResult result = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
                picUrl = result.accessUrl;
                // picUrl is stored first, and then the message is sent, so queryIdCardInfo reads
                // the new URL when myHandler runs it on the main thread.
                myHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {


            }
        });

    }

    private CosXmlServiceConfig serviceConfig;
    private ShortTimeCredentialProvider credentialProvider;
    private TransferConfig transferConfig;
    private TransferManager transferManager;

    /**
     * Handles only what == 1, the upload-finished signal, by starting the ID-card query; other
     * messages are ignored.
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
