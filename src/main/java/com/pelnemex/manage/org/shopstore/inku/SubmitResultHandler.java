/*
 * Handles the reply to the receiving-record post. On success, dealMessage posts
 * RefreshMsgList("finish") on EventBus. It then opens OutSuccessfulActivity with the parsed
 * OrderNumberInfo and status 1, and finishes the receiving activity. Errors and empty replies
 * change nothing on screen.
 */
package com.pelnemex.manage.org.shopstore.inku;

import android.content.Intent;
import android.os.Message;

import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.conversation.model.OrderNumberInfo;
import com.pelnemex.manage.org.conversation.model.RefreshMsgList;
import com.pelnemex.manage.org.shopstore.outgoods.OutSuccessfulActivity;

import org.greenrobot.eventbus.EventBus;

class SubmitResultHandler extends HttpHandler {
    final SubmitClickListener listener;

    SubmitResultHandler(SubmitClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void hasError() {
    }

    @Override
    public void hasNoData() {
    }

    @Override
    public void dealMessage(Message msg) {
        //提交成功，通知刷新列表
        EventBus.getDefault().post(new RefreshMsgList("finish"));
        //跳转到成功页面
        OrderNumberInfo orderNumberInfo = (OrderNumberInfo) msg.obj;
        // The activity is reached through the listener that created this handler. Finishing it
        // after startActivity takes the receiving page off the back stack.
        Intent intent = new Intent(this.listener.activity, OutSuccessfulActivity.class);
        intent.putExtra("orderNumberInfo", orderNumberInfo);
        intent.putExtra("status", 1);
        this.listener.activity.startActivity(intent);
        this.listener.activity.finish();
    }
}
