/*
 * Screen for writing an organization notice: a text field with a live character counter, plus a
 * title-bar button that hands publishing to PublishClickListener. The text field and
 * managementModel are package-private fields, and the listener reads both directly from this
 * activity when clicked.
 */
package com.pelnemex.manage.org.shopstore.management;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.shopstore.management.model.ManagementModel;

public class ShopNoticeActivity extends BaseActivity {

    EditText tm_shop_notice_content;
    TextView tm_text_num;
    /**
     * Team data from the launching intent's managementModel extra; null when the intent carries no
     * such extra.
     */
    ManagementModel managementModel;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_notice_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("组织公告");
        titleLayout.initRightButton1("发布", 0, new PublishClickListener(this));
        tm_shop_notice_content = (EditText) findViewById(R.id.tm_shop_notice_content);
        tm_text_num = (TextView) findViewById(R.id.tm_text_num);
        tm_shop_notice_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500, for example 12 characters display as
                // 12/500; the figure is for display only.
                tm_text_num.setText(s.length() + "/500");
            }
        });
    }

    @Override
    public void initDefaultData(Intent intent) {
        managementModel = (ManagementModel) intent.getSerializableExtra("managementModel");
    }

    @Override
    public void getData() {

    }
}
