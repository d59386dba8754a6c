/*
 * Handles the reply to an invite-status query for an event-edit invite card. dealMessage reads an
 * InviteStatusModel from message.obj and acts on its status. For a pending invite ("2") it
 * attaches the detail, find, accept and refuse listeners. For an accepted ("1"), refused ("0") or
 * expired ("3") invite it hides the detail and answer views and shows a fixed result text. Each
 * listener it creates is given this handler and reaches the card through its final fields. Errors
 * and empty replies are only logged.
 */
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
 * dealMessage reach them through it.
 */
final class UpdateInviteStatusHandler extends HttpHandler {
    /**
     * The invite the card shows; the listeners read it through this handler.
     */
    final UpdateInviteMessage updateMessage;

    final TextView showDetailView;
    final LinearLayout hasLayout;
    final LinearLayout acceptOrRefuseLayout;
    final ImageView findImage;
    final TextView acceptView;
    final MessageInfo info;
    final TextView refuseView;
    final TextView hasAcceptView;

    UpdateInviteStatusHandler(TextView showDetailView, UpdateInviteMessage updateMessage, LinearLayout hasLayout,
            LinearLayout acceptOrRefuseLayout, ImageView findImage, TextView acceptView, MessageInfo info,
            TextView refuseView, TextView hasAcceptView) {
        this.showDetailView = showDetailView;
        this.updateMessage = updateMessage;
        this.hasLayout = hasLayout;
        this.acceptOrRefuseLayout = acceptOrRefuseLayout;
        this.findImage = findImage;
        this.acceptView = acceptView;
        this.info = info;
        this.refuseView = refuseView;
        this.hasAcceptView = hasAcceptView;
    }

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
        // Expects obj to be an InviteStatusModel with a non-null status, since each branch calls
        // equals on it.
        InviteStatusModel model = (InviteStatusModel)message.obj;
        // Pending changes no visibility, so the card keeps whatever state its views already had.
        // Any status other than 2, 1, 0 or 3 leaves both the views and the listeners untouched.
        if(model.getStatus().equals("2")){
            showDetailView.setOnClickListener(new UpdateInviteDetailClickListener(this));
            findImage.setOnClickListener(new UpdateInviteFindClickListener(this));
            acceptView.setOnClickListener(new UpdateInviteAcceptClickListener(this));
            refuseView.setOnClickListener(new UpdateInviteRefuseClickListener(this));
        }
        else if(model.getStatus().equals("1")){
            // Once an answer is settled, only the find image stays clickable. Its listener is
            // chosen by the outcome, and the result row replaces the detail link and the buttons.
            findImage.setOnClickListener(new UpdateInviteAcceptedFindClickListener(this));
            showDetailView.setVisibility(View.INVISIBLE);
            hasLayout.setVisibility(View.VISIBLE);
            acceptOrRefuseLayout.setVisibility(View.INVISIBLE);
            findImage.setVisibility(View.VISIBLE);
            hasAcceptView.setText("您已同意");
            // Context.getDrawable(int) needs API 21 or later.
            hasAcceptView.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_has_accept_new));
        }
        else if(model.getStatus().equals("0")){
            findImage.setOnClickListener(new UpdateInviteRefusedFindClickListener(this));
            showDetailView.setVisibility(View.INVISIBLE);
            hasLayout.setVisibility(View.VISIBLE);
            acceptOrRefuseLayout.setVisibility(View.INVISIBLE);
            findImage.setVisibility(View.VISIBLE);
            hasAcceptView.setText("您已拒绝");
            hasAcceptView.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_has_refuse_new));
        }
        else if(model.getStatus().equals("3")) {
            // Expired reuses the refused background and differs only in its text and its find
            // listener.
            findImage.setOnClickListener(new UpdateInviteExpiredFindClickListener(this));
            showDetailView.setVisibility(View.INVISIBLE);
            hasLayout.setVisibility(View.VISIBLE);
            acceptOrRefuseLayout.setVisibility(View.INVISIBLE);
            findImage.setVisibility(View.VISIBLE);
            hasAcceptView.setText("修改已过期");
            hasAcceptView.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_has_refuse_new));
        }
    }
}
