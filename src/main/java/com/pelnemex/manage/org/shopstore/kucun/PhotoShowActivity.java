/*
 * Shows the picture at the "picUrl" Intent extra with Glide, and closes when tm_bg is clicked
 * through PhotoShowClickListener.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;

public class PhotoShowActivity extends BaseActivity {

    ImageView tm_img;
    ImageView tm_bg;

    String picUrl;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_photo_show_layout);
    }

    @Override
    public void initView() {
        tm_img = findViewById(R.id.tm_img);
        tm_bg = findViewById(R.id.tm_bg);
        // picUrl is set in initDefaultData, which must run before this line or Glide gets a null
        // URL.
        Glide.with(this).load(picUrl).into(tm_img);

        tm_bg.setOnClickListener(new PhotoShowClickListener(this));
    }

    @Override
    public void getData() {

    }

    @Override
    public void initDefaultData(Intent intent) {
        picUrl = intent.getStringExtra("picUrl");
    }
}
