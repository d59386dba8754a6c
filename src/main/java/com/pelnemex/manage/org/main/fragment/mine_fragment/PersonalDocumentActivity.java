/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, address,
 * real-name status and community details. getData loads the profile into personalDocumentModel,
 * and setData copies it into the views. Clicks go through AspectListener before reaching
 * handleOnClick, which opens the picture picker, the nickname dialog, face verification or a
 * community account check. A picked avatar is uploaded with the TransferManager built in
 * initDefaultData. The upload callback stores the returned URL in the shared model and signals
 * MyHandler, which redraws the avatar and posts the whole model back through updateUserInfo.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.AppConfig;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity;
import com.pelnemex.manage.org.main.fragment.mine_fragment.dialog.ChangeNickNameDialog;
import com.pelnemex.manage.org.main.fragment.mine_fragment.model.PersonalDocumentModel;
import com.pelnemex.manage.org.shopstore.soceity.IdentityAuthenticationActivity;
import com.pelnemex.manage.org.shopstore.soceity.model.AccountInfoModel;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalDocumentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Join point description of onClick, built once per class load and reused by every click to
     * create the runtime JoinPoint.
     */
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART = makeOnClickStaticPart();

    CcCircleImageView tm_head;
    LinearLayout tm_change_head;
    LinearLayout tm_nickname_layout;
    LinearLayout tm_gender_layout;
    LinearLayout tm_birthday_layout;
    LinearLayout tm_address_layout;
    LinearLayout tm_real_name_layout;
    TextView tm_nickname;
    TextView tm_gender;
    TextView tm_birthday;
    TextView tm_address;
    TextView tm_real_name;
    TextView tm_real_name_status;
    ImageView tm_finish_real_name;
    LinearLayout tm_community_belong_layout,tm_community_position_layout;
    TextView tm_community_name,tm_community_position;
    public PersonalDocumentModel personalDocumentModel;
    private CosXmlServiceConfig serviceConfig;
    private ShortTimeCredentialProvider credentialProvider;
    private CosXmlService cosXmlService;
    private TransferConfig transferConfig;
    private TransferManager transferManager;
    MyHandler myHandler;

    private static JoinPoint.StaticPart makeOnClickStaticPart() {
        Factory factory = new Factory("PersonalDocumentActivity.java", PersonalDocumentActivity.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.main.fragment.mine_fragment.PersonalDocumentActivity", "android.view.View", "v",
                        "", "void"), 229);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_personal_document_layout);
    }

    @Override
    public void initView() {
        // The title view is set up first because titleLayout is used on the next lines.
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("个人资料");
        tm_head = findViewById(R.id.tm_head);
        tm_change_head = findViewById(R.id.tm_change_head);
        tm_nickname_layout = findViewById(R.id.tm_nickname_layout);
        tm_gender_layout = findViewById(R.id.tm_gender_layout);
        tm_birthday_layout = findViewById(R.id.tm_birthday_layout);
        tm_address_layout = findViewById(R.id.tm_address_layout);
        tm_real_name_layout = findViewById(R.id.tm_real_name_layout);
        tm_nickname = findViewById(R.id.tm_nickname);
        tm_gender = findViewById(R.id.tm_gender);
        tm_birthday = findViewById(R.id.tm_birthday);
        tm_address = findViewById(R.id.tm_address);
        tm_real_name = findViewById(R.id.tm_real_name);
        tm_real_name_status = findViewById(R.id.tm_real_name_status);
        tm_finish_real_name = findViewById(R.id.tm_finish_real_name);
        tm_community_belong_layout = findViewById(R.id.tm_community_belong_layout);
        tm_community_position_layout = findViewById(R.id.tm_community_position_layout);
        tm_community_name = findViewById(R.id.tm_community_name);
        tm_community_position = findViewById(R.id.tm_community_position);

        // Only these eight rows get this activity as click listener, so only their ids can reach
        // handleOnClick.
        tm_change_head.setOnClickListener(this);
        tm_nickname_layout.setOnClickListener(this);
        tm_gender_layout.setOnClickListener(this);
        tm_birthday_layout.setOnClickListener(this);
        tm_address_layout.setOnClickListener(this);
        tm_real_name_layout.setOnClickListener(this);
        tm_community_belong_layout.setOnClickListener(this);
        tm_community_position_layout.setOnClickListener(this);
    }

    @Override
    public void getData() {

        // On success the parsed PersonalDocumentModel arrives as message.obj. hasError and
        // hasNoData do nothing, so on failure personalDocumentModel keeps its previous value, or
        // null before the first load.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/queryUserInfo")
                .setParams("userId", userId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(PersonalDocumentModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void dealMessage(Message message) {
                        personalDocumentModel = (PersonalDocumentModel) message.obj;
                        setData();
                    }
                });

    }

    /**
     * Redraws only the nickname from the model, so the model's userName must be changed before
     * this is called.
     */
    public void setName(){
        tm_nickname.setText(personalDocumentModel.getUserName());
    }

    /**
     * Sends a full snapshot of the model's editable fields, not just the one that changed, so
     * every field must already hold the value to keep. Flag mode means success carries no body,
     * and only a toast follows.
     */
    public void updateUserInfo() {
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/updateUserInfo")
                .setParams("userId", userId, "gender", personalDocumentModel.getGender(), "userName", personalDocumentModel.getUserName(),
                        "headImgUrl", personalDocumentModel.getHeadImg(), "birthday", personalDocumentModel.getBirthday(), "address", personalDocumentModel.getAddress())
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void dealMessage(Message message) {
                        showToast("修改成功");
                    }
                });
    }

    private void setData() {
        // Requires a loaded model. An empty address or birthday is shown as "未设置" instead of a
        // blank.
        CommomUtil.getIns().imageLoaderUtil.display(personalDocumentModel.getHeadImg(), tm_head);
        tm_nickname.setText(personalDocumentModel.getUserName());
        tm_address.setText(personalDocumentModel.getAddress().equals("") ? "未设置" : personalDocumentModel.getAddress());
        String gender = "";
        // Gender codes map "1" to 男 and "2" to 女. "0" and any other code, for example "3", fall
        // back to 未设置.
        switch (personalDocumentModel.getGender()) {
            case "0":
                gender = "未设置";
                break;
            case "1":
                gender = "男";
                break;
            case "2":
                gender = "女";
                break;
            default:
                gender = "未设置";
        }
        tm_gender.setText(gender);
        tm_birthday.setText(personalDocumentModel.getBirthday().equals("") ? "未设置" : personalDocumentModel.getBirthday());
        // When the user is already verified, the row's click listener is removed, so tapping it
        // can no longer start face verification.
        if (!personalDocumentModel.isReal()) {
            tm_real_name.setVisibility(View.VISIBLE);
            tm_real_name.setText("未认证");
            tm_real_name_status.setText("立即前往");
            tm_finish_real_name.setImageResource(R.mipmap.arrow);
        } else {
            tm_real_name.setVisibility(View.GONE);
            tm_real_name_status.setText("已实名");
            tm_finish_real_name.setImageResource(R.mipmap.tm_real_name_finish_icon);
            tm_real_name_layout.setOnClickListener(null);
        }

        // Community name and position are only overwritten when non-null and non-empty; otherwise
        // the layout's default text stays.
        if(personalDocumentModel.getCommunityName() != null && !personalDocumentModel.getCommunityName().equals("")){
            tm_community_name.setText(personalDocumentModel.getCommunityName());
        }

        if(personalDocumentModel.getIdentity() != null && !personalDocumentModel.getIdentity().equals("")){
            tm_community_position.setText(personalDocumentModel.getIdentity());
        }
    }

    @Override
    public void initDefaultData(Intent intent) {
        // Sets up the Tencent COS upload chain that getHeadImg depends on: config, short-lived
        // credentials, service, then transfer manager. Each object is passed into the next.
        // getHeadImg needs transferManager and the upload callback needs myHandler, so this must
        // run before any avatar upload.
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region) //设置一个默认的存储桶地域
                .setDebuggable(true)
                .builder();
        // The credentials built from AppConfig stay valid for 300 seconds.
        long keyDurationSecond = 300;
        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId, AppConfig.secretKey, keyDurationSecond);
        cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
        myHandler = new MyHandler();
    }


    /**
     * Hands work from the COS upload callback to the looper of the thread that created the
     * handler, so the avatar view and the update request run there instead of on the callback's
     * thread.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one sent, from the upload success path, after the new head
            // image URL has been written into the model.
            if (msg.what == 1) {
                CommomUtil.getIns().imageLoaderUtil.display(personalDocumentModel.getHeadImg(), tm_head);
                updateUserInfo();
            }
        }
    }

    /**
     * Static so the closure can call it with the activity passed as an argument. The JoinPoint
     * argument is not used here.
     */
    static final void handleOnClick(PersonalDocumentActivity activity, View view, JoinPoint joinPoint) {

        switch (view.getId()) {
            case R.id.tm_change_head:
                activity.selectPicture();
                break;
            case R.id.tm_nickname_layout:
                new ChangeNickNameDialog(activity).show();
                break;
            // Request code 5678 makes onActivityResult reload the whole profile when verification
            // returns.
            case R.id.tm_real_name_layout :
                Intent intent = new Intent(activity, FaceVerifyDemoActivity.class);
                intent.putExtra("flag",1);
                activity.startActivityForResult(intent,5678);
                break;
            case R.id.tm_community_belong_layout:
            case R.id.tm_community_position_layout:
                activity.queryCommunityAccountInfo();
                break;
        }
    }

    /**
     * Clicks are passed through AspectListener, which runs handleOnClick via the closure.
     */
    @Override
    public void onClick(View view) {
        try {
            // The state array order (activity, view, join point) must match the indexes
            // PersonalDocumentOnClickClosure reads.
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, view);
            Object[] state = {this, view, joinPoint};
            AspectListener.aspectOf().onClickListener(new PersonalDocumentOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable from the aspect through unchanged, without wrapping, even
            // checked ones that onClick does not declare.
            throw rethrow(throwable);
        }
    }

    /**
     * 校验管理者是否绑定小区
     */
    public void queryCommunityAccountInfo() {
        // Uses the id from CommomUtil's stored user info, not the activity's userId field. On an
        // error or an empty reply the activity closes.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "community/queryCommunityAccountInfo")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId())
                .setMode(HttpUtils.Mode.Object)
                .setClass(AccountInfoModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {
                        finish();
                    }

                    @Override
                    public void hasNoData() {
                        finish();
                    }

                    @Override
                    public void dealMessage(Message message) {
                        AccountInfoModel accountInfoModel = (AccountInfoModel) message.obj;
                        // A user with no real name is sent to face verification first, without
                        // waiting for a result. Otherwise IdentityAuthenticationActivity opens
                        // with the account model and request code 10005, whether or not a
                        // community name is set.
                        if (accountInfoModel.getRealName() == null || accountInfoModel.getRealName().equals("")) {
                            Intent intent1 = new Intent(PersonalDocumentActivity.this, FaceVerifyDemoActivity.class);
                            startActivity(intent1);
                        } else {
                            if (accountInfoModel.getCommunityName() == null || accountInfoModel.getCommunityName().equals("")) {
                                Intent intent1 = new Intent(PersonalDocumentActivity.this, IdentityAuthenticationActivity.class);
                                intent1.putExtra("accountInfoModel", accountInfoModel);
                                startActivityForResult(intent1, 10005);
                            } else {
                                Intent intent1 = new Intent(PersonalDocumentActivity.this, IdentityAuthenticationActivity.class);
                                intent1.putExtra("accountInfoModel", accountInfoModel);
                                startActivityForResult(intent1, 10005);
                            }
                        }
                    }
                });
    }


    /**
     * Request code for the picture picker, which onActivityResult uses to spot a returned avatar.
     */
    private static final int REQUEST_CODE = 21;

    private void selectPicture() {
        // Opens the picker with cropping enabled at 200 by 200 and a 1:1 aspect ratio.
        PictureSelector.create(PersonalDocumentActivity.this, REQUEST_CODE).selectPicture(true, 200, 200, 1, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The face verification result reloads the profile even when resultCode signals a cancel
        // and data is null. That is why this check comes before the null-data return.
        if(requestCode == 5678){
            getData();
        }else {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case REQUEST_CODE:
                    // The picker returns a PictureBean under "picture_result". Its local file path
                    // is what gets uploaded.
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    String path = pictureBean.getPath();
                    getHeadImg(path);
            }
        }
    }

    private void getHeadImg(String picPath) {
        // The object key joins a time value and the user id. For a time value "T" and userId "42",
        // the key is "ruku/T42ruku.jpg", so each upload of a user gets its own key.
        String picName = "ruku/" + TimeDateUtil.time() + userId + "ruku.jpg";
        COSXMLUploadTask cosxmlUploadTask =
                transferManager.upload("examplebucket-1250000000", picName, picPath, "");
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // If the profile never loaded, the uploaded URL is dropped, because updateUserInfo
                // would need every other field from the model.
                if (personalDocumentModel == null) {
                    return;
                }
                personalDocumentModel.setHeadImg(cOSXMLUploadTaskResult.accessUrl);
                // The view and network work is posted to MyHandler rather than done inside this
                // SDK callback.
                myHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {

            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
