package com.pelnemex.manage.org.conversation.messageType;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.conversation.model.InviteStatusModel;

/**
 * Response handler for the status query. It keeps the card's views, so listeners created in
 * dealMessage reach them through this$0.
 */
final class UpdateInviteMessageProvider$2 extends HttpHandler {
    final UpdateInviteMessage val$updateMessage;

    final TextView val$showDetailView;
    final LinearLayout val$hasLayout;
    final LinearLayout val$acceptOrRefuseLayout;
    final ImageView val$findImage;
    final TextView val$acceptView;
    final MessageInfo val$info;
    final TextView val$refuseView;
    final TextView val$hasAcceptView;

    UpdateInviteMessageProvider$2(TextView showDetailView, UpdateInviteMessage updateMessage, LinearLayout hasLayout,
            LinearLayout acceptOrRefuseLayout, ImageView findImage, TextView acceptView, MessageInfo info,
            TextView refuseView, TextView hasAcceptView) {
        val$showDetailView = showDetailView;
        val$updateMessage = updateMessage;
        val$hasLayout = hasLayout;
        val$acceptOrRefuseLayout = acceptOrRefuseLayout;
        val$findImage = findImage;
        val$acceptView = acceptView;
        val$info = info;
        val$refuseView = refuseView;
        val$hasAcceptView = hasAcceptView;
    }

    /**
     * Errors and empty replies only log. The card keeps its inflated layout, and no listeners are
     * attached.
     */
    @Override
    public void hasError() {
        Log.e("TEST","error");
    }

    @Override
    public void hasNoData() {
        Log.e("TEST","no data");
    }

    @Override
    public void dealMessage(Message message) {
        // The cast relies on getInviteStatus having set Mode.Object with InviteStatusModel as the
        // class.
        InviteStatusModel model = (InviteStatusModel)message.obj;
        // Status "2" keeps the current layout and only wires all four controls. This is the only
        // branch in which accept and refuse respond to clicks.
        if(model.getStatus().equals("2")){
            val$showDetailView.setOnClickListener(new UpdateInviteMessageProvider$2$1(this));
            val$findImage.setOnClickListener(new UpdateInviteMessageProvider$2$2(this));
            val$acceptView.setOnClickListener(new UpdateInviteMessageProvider$2$3(this));
            val$refuseView.setOnClickListener(new UpdateInviteMessageProvider$2$4(this));
        }
        else if(model.getStatus().equals("1")){
            // Statuses "1", "0" and "3" show the answered state. In each, findImage is the only
            // clickable control, and it opens the editor.
            val$findImage.setOnClickListener(new UpdateInviteMessageProvider$2$5(this));
            val$showDetailView.setVisibility(View.INVISIBLE);
            val$hasLayout.setVisibility(View.VISIBLE);
            val$acceptOrRefuseLayout.setVisibility(View.INVISIBLE);
            val$findImage.setVisibility(View.VISIBLE);
            val$hasAcceptView.setText("您已同意");
            val$hasAcceptView.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_has_accept_new));
        }
        else if(model.getStatus().equals("0")){
            val$findImage.setOnClickListener(new UpdateInviteMessageProvider$2$6(this));
            val$showDetailView.setVisibility(View.INVISIBLE);
            val$hasLayout.setVisibility(View.VISIBLE);
            val$acceptOrRefuseLayout.setVisibility(View.INVISIBLE);
            val$findImage.setVisibility(View.VISIBLE);
            val$hasAcceptView.setText("您已拒绝");
            val$hasAcceptView.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_has_refuse_new));
        }
        else if(model.getStatus().equals("3")) {
            // "3" reuses the refuse background with its own label. Any status other than "0" to
            // "3" changes nothing.
            val$findImage.setOnClickListener(new UpdateInviteMessageProvider$2$7(this));
            val$showDetailView.setVisibility(View.INVISIBLE);
            val$hasLayout.setVisibility(View.VISIBLE);
            val$acceptOrRefuseLayout.setVisibility(View.INVISIBLE);
            val$findImage.setVisibility(View.VISIBLE);
            val$hasAcceptView.setText("修改已过期");
            val$hasAcceptView.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_has_refuse_new));
        }
    }
}
