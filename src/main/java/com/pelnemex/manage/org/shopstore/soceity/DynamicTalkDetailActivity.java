/*
 * Shows one community post read-only: the author's avatar, name and identity, follow state, text,
 * picture grid, time, praise and criticism marks with their counts, and the community name.
 * initDefaultData takes the post model and flag from the launching intent. initView then fills
 * every view from that model, so the model extra must be present before initView runs. flag picks
 * the title, and string codes in the model choose the icons and the follow badge.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicPicAdapter;
import com.pelnemex.manage.org.shopstore.soceity.model.DynamicHomePageModel;

public class DynamicTalkDetailActivity extends BaseActivity {
    /**
     * Falls back to 0 here when the intent lacks "flag", while the add screen falls back to 1.
     */
    int flag = 1;
    DynamicHomePageModel dynamicHomePageModel;
    CcCircleImageView tm_head_img;
    TextView tm_name;
    TextView tm_position;
    LinearLayout tm_follow_layout;
    ImageView tm_follow_img;
    TextView tm_follow_text;
    TextView tm_content;
    RecyclerView tm_pics;
    TextView tm_time;
    ImageView tm_un_zan;
    TextView tm_un_zan_num;
    ImageView tm_un_cai;
    TextView tm_un_cai_num;
    TextView tm_location;

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_talk_detail_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        tm_head_img = (CcCircleImageView) findViewById(R.id.tm_head_img);
        tm_name = (TextView) findViewById(R.id.tm_name);
        tm_position = (TextView) findViewById(R.id.tm_position);
        tm_follow_layout = (LinearLayout) findViewById(R.id.tm_follow_layout);
        tm_follow_img = (ImageView) findViewById(R.id.tm_follow_img);
        tm_follow_text = (TextView) findViewById(R.id.tm_follow_text);
        tm_content = (TextView) findViewById(R.id.tm_content);
        tm_time = (TextView) findViewById(R.id.tm_time);
        tm_un_zan = (ImageView) findViewById(R.id.tm_un_zan);
        tm_un_zan_num = (TextView) findViewById(R.id.tm_un_zan_num);
        tm_un_cai = (ImageView) findViewById(R.id.tm_un_cai);
        tm_un_cai_num = (TextView) findViewById(R.id.tm_un_cai_num);
        tm_location = (TextView) findViewById(R.id.tm_location);
        tm_pics = (RecyclerView) findViewById(R.id.tm_pics);
        // Shows three pictures per row.
        tm_pics.setLayoutManager(new GridLayoutManager(DynamicTalkDetailActivity.this, 3));
        // A null or empty picture list hides the grid, and no adapter is set.
        if (dynamicHomePageModel.getPictures() == null || dynamicHomePageModel.getPictures().size() == 0) {
            tm_pics.setVisibility(View.GONE);
        } else {
            tm_pics.setAdapter(new DynamicPicAdapter(this, dynamicHomePageModel.getPictures()));
        }
        // A flag other than 0 or 1 leaves the title untouched here.
        if (flag == 0) {//告知
            titleLayout.setDefault("告知");
        } else if (flag == 1) {//讨论
            titleLayout.setDefault("讨论");
        }
        tm_content.setText(dynamicHomePageModel.getMessage());
        CommomUtil.getIns().imageLoaderUtil.display(dynamicHomePageModel.getHeadImgUrl(), tm_head_img);
        tm_name.setText(dynamicHomePageModel.getUserRealName());
        tm_position.setText(dynamicHomePageModel.getIdentity());
        // isCheck "1" shows the followed badge, "0" the follow button, and "2" hides the layout.
        // Any other value keeps the layout's defaults.
        if (dynamicHomePageModel.getIsCheck().equals("1")) {
            tm_follow_layout.setBackground(getResources().getDrawable(R.drawable.bg_circle_little_gray));
            tm_follow_img.setImageResource(R.mipmap.tm_more_icon);
            tm_follow_text.setText("已关注");
            tm_follow_text.setTextColor(getResources().getColor(R.color.text_default69));
        } else if (dynamicHomePageModel.getIsCheck().equals("0")) {
            tm_follow_layout.setBackground(getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
            tm_follow_img.setImageResource(R.mipmap.tm_new_home_fragment_layout_plus);
            tm_follow_text.setText("关注");
        } else if (dynamicHomePageModel.getIsCheck().equals("2")) {
            tm_follow_layout.setVisibility(View.GONE);
        }
        tm_time.setText(dynamicHomePageModel.getCreateTime());
        // Only "1" picks tm_zan_icon; any other value, including an empty one, picks
        // tm_un_zan_icon.
        if (dynamicHomePageModel.getIsPraise().equals("1")) {
            tm_un_zan.setImageResource(R.mipmap.tm_zan_icon);
        } else {
            tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
        }
        tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());
        // Uses the same rule for criticism: only "1" selects tm_cai_icon.
        if (dynamicHomePageModel.getIsCriticism().equals("1")) {
            tm_un_cai.setImageResource(R.mipmap.tm_cai_icon);
        } else {
            tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
        }
        tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
        tm_location.setText(dynamicHomePageModel.getCommunityName());
    }

    @Override
    public void initDefaultData(Intent _Intent) {
        // initView uses this model without a null check, so the extra is required.
        dynamicHomePageModel = (DynamicHomePageModel) _Intent.getSerializableExtra("dynamicHomePageModel");
        flag = _Intent.getIntExtra("flag", 0);
    }

    @Override
    public void getData() {

    }
}
