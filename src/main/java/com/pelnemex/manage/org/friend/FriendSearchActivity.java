/*
 * Search-friend screen. The user types a user code and taps the title bar's right button;
 * SearchClickListener trims the text and calls sendSearchFriend, which posts it with userId to the
 * auth/queryfriend endpoint. The reply is read as a FriendInfo and, by its isFriend flag, opens
 * one of two detail screens before this one finishes. The result list view is in the layout but is
 * kept hidden.
 */
package com.pelnemex.manage.org.friend;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.friend.model.FriendInfo;

/**
 * 搜索好友
 */
public class FriendSearchActivity extends BaseActivity {
    /**
     * Read by SearchClickListener, so it must stay package-visible and be set by initView before
     * any click.
     */
    EditText tm_search_user_1;
    RecyclerView tm_friend_request_list;

    @Override
    public void getData() {

    }

    @Override
    public void initDefaultData(Intent intent) {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_friend_request);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("搜索好友");
        // The right button, labelled as done, starts the search rather than closing the screen.
        titleLayout.initRightButton1("完成", 0, new SearchClickListener(this));
        tm_friend_request_list = (RecyclerView) findViewById(R.id.tm_friend_request_list);
        tm_friend_request_list.setVisibility(View.GONE);
        tm_search_user_1 = (EditText) findViewById(R.id.tm_search_user_1);
    }
    /**
     * Package-private so that SearchClickListener can call it. Object mode with FriendInfo as the
     * class means the handler receives one parsed FriendInfo, which is why dealMessage casts
     * result.obj directly.
     */
    final void sendSearchFriend(String userCode) {
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "auth/queryfriend")
                .setParams("userCode", userCode,
                        "userId", userId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(FriendInfo.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message result) {
                        FriendInfo f = (FriendInfo) result.obj;
                        // isFriend "0" opens UserDetailsActivity, and any other value, null
                        // included, opens FriendDetailsActivity. Both screens get the whole
                        // FriendInfo under the extra key userInfos.
                        if("0".equals(f.getIsFriend())) {
                            Intent intent = new Intent(FriendSearchActivity.this, UserDetailsActivity.class);
                            intent.putExtra("userInfos", f);
                            FriendSearchActivity.this.startActivity(intent);
                        }else {
                            Intent intent = new Intent(FriendSearchActivity.this, FriendDetailsActivity.class);
                            intent.putExtra("userInfos", f);
                            FriendSearchActivity.this.startActivity(intent);
                        }
                        // The search screen closes after either branch, so pressing back from a
                        // detail screen skips it.
                        FriendSearchActivity.this.finish();

                    }

                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void hasError() {

                    }
                });

    }
}
