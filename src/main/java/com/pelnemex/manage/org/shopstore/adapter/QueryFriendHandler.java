/*
 * Receives the queryfriend response for a store's message icon and opens a profile screen. When
 * isFriend is "0" it opens UserDetailsActivity, otherwise FriendDetailsActivity, and both get the
 * FriendInfo under "userInfos". hasNoData and hasError do nothing.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;

import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.friend.FriendDetailsActivity;
import com.pelnemex.manage.org.friend.UserDetailsActivity;
import com.pelnemex.manage.org.friend.model.FriendInfo;

class QueryFriendHandler extends HttpHandler {
    final MessageClickListener clickListener;

    QueryFriendHandler(MessageClickListener clickListener, Dialog dialog) {
        super(dialog);
        this.clickListener = clickListener;
    }

    public void hasNoData() {
    }

    public void hasError() {
    }

    public void dealMessage(Message msg) {
        // msg.obj is cast to FriendInfo to match the result class that MessageClickListener set on
        // the request.
        FriendInfo friendInfo = (FriendInfo) msg.obj;
        Intent intent;
        // The literal comes first, so a null isFriend does not throw; null and any value other
        // than "0" go to FriendDetailsActivity.
        if ("0".equals(friendInfo.getIsFriend())) {
            intent = new Intent(this.clickListener.adapter.context, UserDetailsActivity.class);
            intent.putExtra("userInfos", friendInfo);
            this.clickListener.adapter.context.startActivity(intent);
            return;
        }
        intent = new Intent(this.clickListener.adapter.context, FriendDetailsActivity.class);
        intent.putExtra("userInfos", friendInfo);
        this.clickListener.adapter.context.startActivity(intent);
    }
}
