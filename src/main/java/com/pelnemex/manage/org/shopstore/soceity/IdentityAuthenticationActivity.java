/*
 * Shows the account details passed in by the caller and lets the user edit the community name and
 * identity before submitting them. initDefaultData must have set accountInfoModel before initView
 * runs, because initView reads it to fill the head image, name, gender, birthday and both edit
 * fields. The title's confirm button goes through ConfirmClickListener to addOrUpdateCommunity.
 * That method posts the edits together with a stored start location and closes the screen once
 * dealMessage handles the response.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.soceity.model.AccountInfoModel;

import io.paperdb.Paper;

/**
 * Description :身份认证
 */
public class IdentityAuthenticationActivity extends BaseActivity {

    CcCircleImageView tm_head_img;
    TextView tm_name;
    TextView tm_gender;
    TextView tm_date;
    EditText tm_society_name;
    EditText tm_society_position;
    TextView tm_text_num;
    /**
     * This is set from the "accountInfoModel" intent extra; if the extra is missing it stays null,
     * and initView fails on its first getter call.
     */
    AccountInfoModel accountInfoModel;


    @Override
    public void setRootView() {
        setContentView(R.layout.tm_talk_add_society_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("告知");
        // The listener keeps this activity, so the confirm click can read the edit fields through
        // addOrUpdateCommunity.
        titleLayout.initRightButton1("确定", 0, new ConfirmClickListener(this));
        tm_head_img = (CcCircleImageView) findViewById(R.id.tm_head_img);
        tm_name = (TextView) findViewById(R.id.tm_name);
        tm_gender = (TextView) findViewById(R.id.tm_gender);
        tm_date = (TextView) findViewById(R.id.tm_date);
        tm_text_num = (TextView) findViewById(R.id.tm_text_num);
        tm_society_name = (EditText) findViewById(R.id.tm_society_name);
        tm_society_position = (EditText) findViewById(R.id.tm_society_position);
        CommomUtil.getIns().imageLoaderUtil.display(accountInfoModel.getHeardImg(),tm_head_img);
        tm_name.setText(accountInfoModel.getRealName());
        tm_gender.setText(accountInfoModel.getGender());
        tm_date.setText(accountInfoModel.getBirthday());
        tm_society_position.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over six; for example, "abcd" shows "4/6".
                tm_text_num.setText(s.toString().length() + "/6");
            }
        });
        tm_society_name.setText(accountInfoModel.getCommunityName());
        // This is set after the watcher is attached, so the counter already matches the prefilled
        // identity; a three-character identity shows "3/6".
        tm_society_position.setText(accountInfoModel.getIdentity());
    }

    @Override
    public void initDefaultData(Intent intent) {
        accountInfoModel = (AccountInfoModel) intent.getSerializableExtra("accountInfoModel");
    }

    public void addOrUpdateCommunity() {
        LatLng startLatLng;
        // When Paper's default book has no saved "startLatLng", the request falls back to 0.0/0.0,
        // so it carries coordinates in every case.
        if (Paper.book().exist("startLatLng")) {
            startLatLng = Paper.book().read("startLatLng");
        } else {
            startLatLng = new LatLng(0.0,0.0);
        }
        // Posts userId, the two edited texts and longitude and latitude to the community endpoint
        // on port 8090. Only dealMessage closes the screen; hasError and hasNoData leave it open
        // with the user's input.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "community/addOrUpdateCommunity")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),"communityName",tm_society_name.getText().toString(),"identity",
                        tm_society_position.getText().toString(),"longitude",startLatLng.longitude,"latitude",startLatLng.latitude)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {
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

    @Override
    public void getData() {

    }

}
