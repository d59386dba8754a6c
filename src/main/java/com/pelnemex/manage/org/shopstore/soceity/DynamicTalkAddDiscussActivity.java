/*
 * Lets the user write a community post with text, pictures and an optional label, then publishes
 * it. initDefaultData reads flag and the account model from the launching intent and sets up the
 * COS upload client; initView then builds the form around those values. Picked images come back
 * through onActivityResult and are uploaded by getHeadImg, whose URLs replace entries in
 * pictureUrlArrayList, the list shared with the picture adapter. The publish button reaches
 * addComment, which posts the text, pictures, stored location, flag and labelId, then broadcasts a
 * refresh and closes the screen.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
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
import com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicAddPicAdapter;
import com.pelnemex.manage.org.shopstore.soceity.dialog.SelectGongGaoDialogAdapter;
import com.pelnemex.manage.org.shopstore.soceity.dialog.SelectGongGaoTypeDialog;
import com.pelnemex.manage.org.shopstore.soceity.dialog.SelectGongGaoTypeDialogModel;
import com.pelnemex.manage.org.shopstore.soceity.model.AccountInfoModel;
import com.wildma.pictureselector.PictureBean;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicTalkAddDiscussActivity extends BaseActivity implements SelectGongGaoDialogAdapter.SelectGongGaoDialogAdapter_2 {
    CcCircleImageView tm_head_img;
    TextView tm_name;
    TextView tm_gender;
    TextView tm_date;
    EditText tm_content;
    RecyclerView tm_pics;
    TextView tm_text_num;
    LinearLayout tm_society_add_discuss_layout_type;
    TextView tm_society_add_discuss_layout_type_text1;
    TextView tm_society_add_discuss_layout_type_text2;
    /**
     * Starts at 1, is overwritten from the intent extra "flag", and is sent as the post type.
     */
    int flag = 1;
    AccountInfoModel accountInfoModel;
    DynamicAddPicAdapter dynamicAddPicAdapter;
    /**
     * Shared with dynamicAddPicAdapter; holds uploaded picture URLs plus the "0" add-slot marker.
     */
    ArrayList<String> pictureUrlArrayList;
    /**
     * Lets the upload callback ask for an adapter refresh by sending message 1.
     */
    MyHandler myHandler;
    SelectGongGaoTypeDialog _SelectGongGaoTypeDialog;
    /**
     * Stays empty until a label is picked in the type dialog, so a post without a label sends an
     * empty labelId.
     */
    private String labelId = "";

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_society_add_discuss_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        // The publish click passes through AddCommentClickListener's aspect hook before it reaches
        // addComment.
        titleLayout.initRightButton1("发布", 0, new AddCommentClickListener(this));
        tm_head_img = (CcCircleImageView) findViewById(R.id.tm_head_img);
        tm_name = (TextView) findViewById(R.id.tm_name);
        tm_gender = (TextView) findViewById(R.id.tm_gender);
        tm_date = (TextView) findViewById(R.id.tm_date);
        tm_content = (EditText) findViewById(R.id.tm_content);
        tm_pics = (RecyclerView) findViewById(R.id.tm_pics);
        tm_text_num = (TextView) findViewById(R.id.tm_text_num);
        tm_society_add_discuss_layout_type = (LinearLayout) findViewById(R.id.tm_society_add_discuss_layout_type);
        tm_society_add_discuss_layout_type_text1 = (TextView) findViewById(R.id.tm_society_add_discuss_layout_type_text1);
        tm_society_add_discuss_layout_type_text2 = (TextView) findViewById(R.id.tm_society_add_discuss_layout_type_text2);
        // Shows three pictures per row.
        tm_pics.setLayoutManager(new GridLayoutManager(DynamicTalkAddDiscussActivity.this, 3));
        pictureUrlArrayList = new ArrayList<>();
        // The list starts with a single "0" entry, the add slot. addComment drops it before
        // posting, so only picture URLs are sent (six pictures leave no add slot).
        pictureUrlArrayList.add("0");
        dynamicAddPicAdapter = new DynamicAddPicAdapter(this, pictureUrlArrayList);
        tm_pics.setAdapter(dynamicAddPicAdapter);
        tm_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200; for example, 57 characters gives "57/200".
                // The counter only displays and does not cut input.
                tm_text_num.setText(s.toString().length() + "/200");
            }
        });
        // Reject emoji input
        InputFilter[] filters = {new InputFilter() {

            // Matches surrogate pairs in the two high-surrogate blocks shown, plus the range
            // U+2600 to U+27FF.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    showToast("不支持输入表情");
                    // Returning an empty string drops the whole inserted text, not just the emoji.
                    // Returning null keeps the input as typed.
                    return "";
                }
                return null;
            }
        }, (source, start, end, dest, dstart, dend) -> {
            // Checks each inserted char. Any supplementary character is stored as surrogate
            // halves, so it is refused here even if the pattern above missed it; OTHER_SYMBOL
            // chars are refused as well.
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    showToast("不支持输入表情");
                    return "";
                }
            }
            return null;
        },};
        // setFilters replaces any filters already on the EditText, including one set in the
        // layout.
        tm_content.setFilters(filters);
        // accountInfoModel comes from the intent in initDefaultData, which must run first; without
        // that extra, these calls fail.
        CommomUtil.getIns().imageLoaderUtil.display(accountInfoModel.getHeardImg(), tm_head_img);
        // Flag 0 shows the real name and flag 1 the user name. Any other value leaves the title
        // and these three fields unset.
        if (flag == 0) {//告知
            titleLayout.setDefault("告知");
            tm_name.setText(accountInfoModel.getRealName());
            tm_gender.setText(accountInfoModel.getGender());
            tm_date.setText(accountInfoModel.getCreateDate());
        } else if (flag == 1) {//讨论
            titleLayout.setDefault("讨论");
            tm_name.setText(accountInfoModel.getUserName());
            tm_gender.setText(accountInfoModel.getGender());
            tm_date.setText(accountInfoModel.getCreateDate());
        }
        // The dialog gets the same flag, and its selection comes back to this activity through
        // _SelectGongGaoDialogAdapter_back.
        _SelectGongGaoTypeDialog = new SelectGongGaoTypeDialog(this, flag);
        _SelectGongGaoTypeDialog.setSelectGongGaoDialogAdapter_Listener(this);
        tm_society_add_discuss_layout_type.setOnClickListener(new SelectTypeClickListener(this));
    }


    @Override
    public void initDefaultData(Intent _Intent) {
        // Falls back to 1 when the extra is missing.
        flag = _Intent.getIntExtra("flag", 1);
        accountInfoModel = (AccountInfoModel) _Intent.getSerializableExtra("accountInfoModel");
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(AppConfig.region)
                .setDebuggable(true)
                .builder();
        // Short-lived credentials built from AppConfig values, with a 300-second lifetime.
        credentialProvider = new ShortTimeCredentialProvider(AppConfig.secretId,
                AppConfig.secretKey, 300);
        cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
        // Created on the thread that runs initDefaultData, so handleMessage runs on that thread's
        // looper.
        myHandler = new MyHandler();
    }

    @Override
    public void getData() {

    }

    @Override
    public void _SelectGongGaoDialogAdapter_back(SelectGongGaoTypeDialogModel _SelectGongGaoTypeDialogModel) {
        // Closes the dialog, keeps the label id for addComment and shows the label name. The "" +
        // prefix turns a null name into the text "null".
        _SelectGongGaoTypeDialog.dismiss();
        labelId = _SelectGongGaoTypeDialogModel.getLabelId();
        tm_society_add_discuss_layout_type_text1.setText("" + _SelectGongGaoTypeDialogModel.getLabelName());
    }

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Only message 1, sent after an upload succeeds, redraws the picture grid.
            if (message.what == 1) {
                dynamicAddPicAdapter.refreshView();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data and is ignored.
        if (data == null) {
            return;
        }
        // Request code 21 is the one whose result is read as a PictureBean under "picture_result".
        if (requestCode == 21) {
            PictureBean picture = data.getParcelableExtra("picture_result");
            getHeadImg(picture.getPath());
        }
    }

    /**
     * Triggered by the publish button through AddCommentClickListener. The removal below mutates
     * the shared picture list before it is sent: it drops the "0" add slot, if any.
     */
    final void addComment() {
        if (pictureUrlArrayList != null && pictureUrlArrayList.size() > 0) {
            // remove(Object) drops only the first "0" entry and does nothing when none is left.
            pictureUrlArrayList.remove("0");
        }
        LatLng _Latlng = null;
        // Uses the last location saved under "startLatLng". Without it, the post is sent at
        // latitude 0 and longitude 0.
        if (Paper.book().exist("startLatLng")) {
            _Latlng = (LatLng) Paper.book().read("startLatLng");
        } else {
            _Latlng = new LatLng(0, 0);
        }
        // Posts to port 8090 of the base URL. "pictures" is sent as the list itself, and "type" as
        // the flag in text, for example "1".
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "community/addComment")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "message", tm_content.getText().toString(),
                        "pictures", pictureUrlArrayList,
                        "longitude", _Latlng.longitude,
                        "latitude", _Latlng.latitude,
                        "type", "" + flag,
                        "labelId", labelId)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // Tells receivers of "Refresh10005" which post type changed, then closes
                        // this screen.
                        Intent _Intent = new Intent("Refresh10005");
                        _Intent.putExtra("type", "" + DynamicTalkAddDiscussActivity.this.flag);
                        sendBroadcast(_Intent);
                        showToast("发布成功");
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


    private CosXmlService cosXmlService;
    private CosXmlServiceConfig serviceConfig;
    private ShortTimeCredentialProvider credentialProvider;
    private TransferManager transferManager;
    private TransferConfig transferConfig;

    private void getHeadImg(String path) {
        // The object key joins the current time and userId, giving the form
        // ruku/<time><userId>ruku.jpg.
        String cosPath = "ruku/" + TimeDateUtil.time() + userId + "ruku.jpg";
        // Uploads the local file at path; the result arrives in the listener below.
        COSXMLUploadTask uploadTask = transferManager.upload("examplebucket-1250000000", cosPath, path, "");
        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // Replaces the entry at the adapter's getPos() with the uploaded URL, so the list
                // keeps its size and slot order.
                pictureUrlArrayList.set(dynamicAddPicAdapter.getPos(), cOSXMLUploadTaskResult.accessUrl);
                // Posts the refresh to myHandler instead of touching the adapter inside this
                // callback.
                myHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
            }
        });
    }
}
