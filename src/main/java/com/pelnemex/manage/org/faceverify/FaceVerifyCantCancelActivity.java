/*
 * Runs an identity check followed by a cloud face-verification flow. Clicking the start view leads
 * to checkOnId, which validates the entered name and ID number. It then calls getTheParam, which
 * asks the backend for face parameters. Depending on the returned state, it either opens the
 * verification SDK through openCloudFaceService or shows a replace-account dialog. After the SDK
 * reports a successful match, addUserInfo stores the name and ID and closes the activity. The
 * fields name, id, nonce and paramModel are filled by earlier steps and read by later ones, so the
 * calls must happen in that order.
 */
package com.pelnemex.manage.org.faceverify;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.app.CcActivityStack;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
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

public class FaceVerifyCantCancelActivity extends AppCompatActivity {
    private static final String TAG="FaceVerifyDemoActivity";
    private TextView faceVerifyMid;
    private EditText nameEt, idNoEt;
    private ProgressDialog progressDlg;
    /**
     * name and id are set only by checkOnId. They are then sent by getTheParam, DontKnowWhatToDo
     * and addUserInfo, so those requests carry whatever the last successful check stored.
     */
    private String color, name, id;
    private String compareType;
    /**
     * isShowSuccess and the other display flags below are set in setListeners and copied into the
     * SDK bundle in openCloudFaceService.
     */
    private boolean isShowSuccess;
    private boolean isShowFail;
    private boolean isRecordVideo;
    private boolean isPlayVoice;
    private boolean isEnableCloseEyes;
    private ParamModel paramModel;
    /**
     * Set by the first back press and cleared 3000 ms later; while it is set, a second press exits
     * the app.
     */
    Boolean isExit =false ;
    /**
     * Read once when the activity object is constructed, so the user info must already be
     * available before this activity is created.
     */
    private String userId = CommomUtil.getIns().getUserInfoForPaper().getId();
    /**
     * Filled from the backend response in getTheParam before openCloudFaceService builds the SDK
     * input, which reads it.
     */
    private String nonce="";
    String appId="YOUR_TEST_APP_ID";
    /**
     * Sent as the state with the first token request; DontKnowWhatToDo sends "1" instead.
     */
    private String state = "0";

    private WeOkHttp myOkHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved before any request or SDK call, because openCloudFaceService receives this
        // field.
        appId =getAppId();
        setContentView(R.layout.tm_activity_face_verify);
        // initViews must come before setListeners, which attaches a click listener to
        // faceVerifyMid and would fail if the view had not been found yet.
        initViews();
        initHttp();
        setListeners();
    }

    //设置 appid
    private String getAppId() {
        // A serverType of 0 or 1 selects the test app id; any other value selects the other id.
        if (URLUtil.serverType == 0 ||
                URLUtil.serverType == 1)
            appId="YOUR_TEST_APP_ID";
        else
            appId="YOUR_APP_ID";
        return appId;
    }

    private void initViews() {
        initProgress();
        //开始刷脸
        faceVerifyMid = findViewById(R.id.faceVerifyMid);
        nameEt = (EditText) findViewById(R.id.et_name);//姓名
        idNoEt = (EditText) findViewById(R.id.et_idNo);//身份证

    }

    private void initProgress() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
        // Both branches create the same dialog; only versions before Ice Cream Sandwich also force
        // an inverse background.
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
        // This later call overrides the earlier setCancelable(true), so the back key cannot close
        // the spinner; only the request and SDK callbacks dismiss it.
        progressDlg.setCancelable(false);
    }

    private void setListeners(){
        color="white";

        isShowSuccess=true;
        isShowFail=true;
        isRecordVideo=true;
        isPlayVoice=true;
        isEnableCloseEyes=false;
        compareType="idCard";
        // Click handling is delegated to a listener object that holds a reference to this
        // activity.
        faceVerifyMid.setOnClickListener(new CantCancelCheckOnIdClickListener(this));
    }

    private void initHttp() {
        // Configures 20-second timeouts and full body logging on this client.
        myOkHttp = new WeOkHttp();
        myOkHttp.config()
                .timeout(20, 20, 20)//设置全局超时信息
                .log(WeLog.Level.BODY);//开启日志
    }


    void checkOnId(FaceVerifyStatus.Mode mode) {
        //校验合法性，通过后调用刷脸sdk
        if(compareType.equals("idCard")){
            name=nameEt.getText().toString().trim();
            id=idNoEt.getText().toString().trim();
            if(name==null||name.length()==0){
                Toast.makeText(FaceVerifyCantCancelActivity.this, "用户姓名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if(null == id || id.length()==0){
                Toast.makeText(FaceVerifyCantCancelActivity.this, "用户证件号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }else{
                // Turns a lowercase check character into uppercase before validation; for example,
                // an ID ending in "x" is tested as ending in "X".
                if (id.contains("x")){
                    id=id.replace('x','X');
                }
                IdentifyCardValidate identifyCardValidate = new IdentifyCardValidate();
                // The ID is accepted only when the validator returns it unchanged; any other
                // return value counts as invalid.
                if (!identifyCardValidate.validate_effective(id).equals(id)){
                    Toast.makeText(FaceVerifyCantCancelActivity.this, "用户证件号错误", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The spinner stays up until one of the getTheParam callbacks dismisses it.
            progressDlg.show();
            getTheParam(mode);
        }
        else{
            //不需要姓名证件号
            name="";
            id="";
            progressDlg.show();
            getTheParam(mode);
        }
    }

    /**
     * 身份证刷脸的方式来初始化sdk
     * @param mode 刷脸的方式
     * @param appId 合作方appId
     * @param agreement 协议号
     * @param sign 签名
     * @param faceId 该用户实例的唯一标识符
     */
    public void openCloudFaceService(final FaceVerifyStatus.Mode mode, final String appId, final String agreement,
                                     final String sign, final String faceId) {
        //刷脸上传的参数
        Bundle param = new Bundle();
        //用户输入的参数
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceId,
                agreement,
                appId,
                paramModel.getOpenApiAppVersion(),
                nonce,
                userId,
                sign,
                mode,
                paramModel.getKeyLicence());
        // The SDK reads these keys from the bundle; the flags come from the values set in
        // setListeners.
        param.putSerializable("inputData",inputData);
        param.putBoolean("showSuccessPage", isShowSuccess);
        param.putBoolean("showFailPage", isShowFail);
        param.putString("colorMode", color);
        param.putBoolean("videoUpload", isRecordVideo);
        param.putBoolean("enableCloseEyes", isEnableCloseEyes);
        param.putBoolean("playVoice", isPlayVoice);

        param.putString("compareType",compareType);
        //第一次登陆初始化sdk
        WbCloudFaceVerifySdk.getInstance().initSdk(this, param, new WbCloudFaceVeirfyLoginListner() {
            //sdk初始化成功与否回调
            @Override
            public void onLoginSuccess() {
                // Login success starts the actual face capture; a match result then triggers
                // addUserInfo.
                Log.i(TAG, "onLoginSuccess");
                progressDlg.dismiss();
                //登录成功，开始刷脸
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(FaceVerifyCantCancelActivity.this, new WbCloudFaceVeirfyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        // A null result or null error is only logged, and the user sees nothing.
                        if(result != null){
                            if(result.isSuccess()){

                                //添加用户信息
                                addUserInfo();

                            }else{
                                //刷脸失败，查看失败原因
                                WbFaceError error = result.getError();
                                if(error != null){
                                    // The failure toast appears only when isShowSuccess is false.
                                    if(!isShowSuccess){
                                        Toast.makeText(FaceVerifyCantCancelActivity.this, "刷脸失败!"+error.getDesc(), Toast.LENGTH_LONG).show();
                                    }
                                }else{
                                    Log.e(TAG,"sdk返回error为空！");
                                }
                            }
                        }else{
                            Log.e(TAG,"sdk返回结果为空！");
                        }
                    }
                });
            }

            //sdk初始化失败回调
            @Override
            public void onLoginFailed(WbFaceError error) {
                Log.i(TAG, "onLoginFailed!");
                progressDlg.dismiss();
                if(error!=null){
                    Log.d(TAG, "登录失败！"+"domain=" + error.getDomain()+" ;code= "+error.getCode() +" ;desc="+error.getDesc()+";reason="+error.getReason());
                    // Parameter errors and other login errors show different toasts, both with the
                    // SDK's description.
                    if(error.getDomain().equals("WBFaceErrorDomainParams")){
                        Toast.makeText(FaceVerifyCantCancelActivity.this, "传入参数有误！"+error.getDesc(), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(FaceVerifyCantCancelActivity.this, "登录刷脸sdk失败！"+error.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Log.e(TAG,"sdk返回error为空！");
                }
            }
        });

    }
    //获取到后台所需要的参数
    private void getTheParam(FaceVerifyStatus.Mode mode){
        // Requests face parameters for the current user, name and ID with state "0".
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/queryAccessToken")
                .setParams("userId", userId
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
                    public void dealMessage(Message message) {
                        progressDlg.dismiss();

                        // The state in the response chooses the next step: "1" opens the
                        // replace-account dialog with the server message, "10" or "20" shows the
                        // message as a toast, and any other non-empty value only dismisses the
                        // spinner.
                        paramModel = (ParamModel) message.obj;
                        if(paramModel.getState().equals("")){
                            //成功拿到刷脸的参数
                            nonce = paramModel.getOpenApiNonce();
                            //开启刷脸
                            openCloudFaceService(mode,appId,paramModel.getAgreementNo(),paramModel.getOpenApiSign(),paramModel.getFaceId());
                        }else if(paramModel.getState().equals("1")){
                            //人脸已经被注册
                            new FaceVerifyCantCancelDialog(FaceVerifyCantCancelActivity.this, paramModel.getMessage()).show();
                        }else if (paramModel.getState().equals("10")){
                            //报错
                            CommomUtil.getIns().showToast(paramModel.getMessage());
                        }else if (paramModel.getState().equals("20")){
                            //获取token报错
                            CommomUtil.getIns().showToast(paramModel.getMessage());
                        }
                    }
                });
    }
    //确认将实名信息替换到本账户时
    public void DontKnowWhatToDo(FaceVerifyStatus.Mode mode){
        // Repeats the token request with state "1" to move the verified identity onto this
        // account.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/queryAccessToken")
                .setParams("userId", userId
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
                    public void dealMessage(Message message) {
                        progressDlg.dismiss();
                        paramModel = (ParamModel) message.obj;
                        // Only a response state of "2" acts; any other state just dismisses the
                        // spinner.
                        if(paramModel.getState().equals("2")){
                            //成功
                            CommomUtil.getIns().showToast("实名认证已完成,请重新登录");
                            // Finishing after starting the login screen ensures the user signs in
                            // again with the updated identity.
                            Intent i = new Intent(FaceVerifyCantCancelActivity.this, MainLoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                });
    }
    //添加用户信息
    private void addUserInfo() {
        // Flag mode means the handler does not parse a model class; any data reply closes the
        // activity.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "judge/addUserInfo")
                .setParams("userId", userId
                        , "name", name
                        , "idNo", id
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
                    public void dealMessage(Message message) {
                        progressDlg.dismiss();

                        // The activity closes only on a data reply; on an error or an empty reply,
                        // the user stays on this screen.
                        FaceVerifyCantCancelActivity.this.finish();
                    }
                });
    }
    @Override
    public void onBackPressed() {
        // A second press inside the 3000 ms window exits the whole app through the activity stack.
        if(isExit){
            CcActivityStack.create().appExit();
        }
        else{
            this.isExit=true;
            Toast.makeText(this, "再点击一次将退出智袖", Toast.LENGTH_SHORT).show();
            // The handler is tied to the main thread, so the reset runs on the same thread that
            // reads isExit.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // 取消退出
                    isExit = false;
                }
            }, 3000);
        }
    }
}
