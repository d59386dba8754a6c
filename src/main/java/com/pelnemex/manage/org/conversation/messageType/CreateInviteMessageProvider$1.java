package com.pelnemex.manage.org.conversation.messageType;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.http.HttpHandler;

/**
 * Handles the reply to answerTheInvite and switches the bubble to its answered look. The choice it
 * acts on is the one that was sent, not one read back from the reply.
 */
final class CreateInviteMessageProvider$1 extends HttpHandler { 
    final CreateInviteMessage createInviteMessage ;
    final LinearLayout create_edit_has ;
    final TextView create_edit_show_detail ;
    final LinearLayout create_edit_accept_or_refuse ;
    final ImageView create_edit_find ;
    final TextView create_edit_has_accept ;
    final Context context ;
    final String choose ;
    /**
     * Argument order differs from field order. answerTheInvite passes choice, find icon, context,
     * invite, detail text, answered panel, button panel and answered label.
     */
    CreateInviteMessageProvider$1(String str, ImageView imageView, Context context, CreateInviteMessage createInviteMessage, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2) {
        this.choose =str;
        this.create_edit_find =imageView;
        this.context =context;
        this.createInviteMessage =createInviteMessage;
        this.create_edit_show_detail =textView;
        this.create_edit_has =linearLayout;
        this.create_edit_accept_or_refuse =linearLayout2;
        this.create_edit_has_accept =textView2;
    }
            @Override
            public void dealMessage(Message msg) {
                // Only "0" and "1" change the views. Any other choice leaves them as they were.
                if (choose.equals("0")){
                    //拒绝
                    create_edit_find.setOnClickListener(new CreateInviteMessageProvider$1$1(this));
                    create_edit_show_detail.setVisibility(View.INVISIBLE);
                    create_edit_has.setVisibility(View.VISIBLE);
                    create_edit_accept_or_refuse.setVisibility(View.INVISIBLE);
                    create_edit_find.setVisibility(View.VISIBLE);
                    create_edit_has_accept.setText("您已拒绝");
                    Drawable drawable = context.getDrawable(R.mipmap.tm_invite_edit_has_refuse_new);
                    create_edit_has_accept.setBackground(drawable);
                }else if (choose.equals("1")){
                    //同意
                    create_edit_find.setOnClickListener(new CreateInviteMessageProvider$1$2(this));
                    create_edit_show_detail.setVisibility(View.INVISIBLE);
                    create_edit_has.setVisibility(View.VISIBLE);
                    create_edit_accept_or_refuse.setVisibility(View.INVISIBLE);
                    create_edit_find.setVisibility(View.VISIBLE);
                    create_edit_has_accept.setText("您已同意");
                    Drawable drawable = context.getDrawable(R.mipmap.tm_invite_edit_has_accept_new);
                    create_edit_has_accept.setBackground(drawable);
                }
            }

            /**
             * Both handlers are empty, so with no data or on error the views are left unchanged.
             */
            @Override
            public void hasNoData() {

            }

            @Override
            public void hasError() {

            }
        }
