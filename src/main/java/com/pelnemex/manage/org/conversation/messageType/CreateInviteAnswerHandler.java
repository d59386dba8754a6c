/*
 * Handles the server's reply to answerTheInvite by switching the invite card from its choice row
 * to a result row. It holds the card's views, the context and the invite so the find listener it
 * installs can later open the edit dialog. The outcome is chosen from the sent choice alone; the
 * reply message is not read.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.http.HttpHandler;

final class CreateInviteAnswerHandler extends HttpHandler { 
    final CreateInviteMessage createInviteMessage ;
    final LinearLayout create_edit_has ;
    final TextView create_edit_show_detail ;
    final LinearLayout create_edit_accept_or_refuse ;
    final ImageView create_edit_find ;
    final TextView create_edit_has_accept ;
    final Context context ;
    /**
     * The value that was sent: "0" means refused and "1" accepted; any other value leaves the card
     * unchanged.
     */
    final String choose ;
    CreateInviteAnswerHandler(String choose, ImageView create_edit_find, Context context, CreateInviteMessage createInviteMessage, TextView create_edit_show_detail, LinearLayout create_edit_has, LinearLayout create_edit_accept_or_refuse, TextView create_edit_has_accept) {
        this.choose =choose;
        this.create_edit_find =create_edit_find;
        this.context =context;
        this.createInviteMessage =createInviteMessage;
        this.create_edit_show_detail =create_edit_show_detail;
        this.create_edit_has =create_edit_has;
        this.create_edit_accept_or_refuse =create_edit_accept_or_refuse;
        this.create_edit_has_accept =create_edit_has_accept;
    }
            @Override
            public void dealMessage(Message msg) {
                // Both branches hide the detail text and choice row and show the result row and
                // find icon; they differ only in the find listener, label text and background.
                if (choose.equals("0")){
                    //拒绝
                    create_edit_find.setOnClickListener(new CreateInviteAnswerRefusedFindClickListener(this));
                    create_edit_show_detail.setVisibility(View.INVISIBLE);
                    create_edit_has.setVisibility(View.VISIBLE);
                    create_edit_accept_or_refuse.setVisibility(View.INVISIBLE);
                    create_edit_find.setVisibility(View.VISIBLE);
                    create_edit_has_accept.setText("您已拒绝");
                    create_edit_has_accept.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_has_refuse_new));
                }else if (choose.equals("1")){
                    //同意
                    create_edit_find.setOnClickListener(new CreateInviteAnswerAcceptedFindClickListener(this));
                    create_edit_show_detail.setVisibility(View.INVISIBLE);
                    create_edit_has.setVisibility(View.VISIBLE);
                    create_edit_accept_or_refuse.setVisibility(View.INVISIBLE);
                    create_edit_find.setVisibility(View.VISIBLE);
                    create_edit_has_accept.setText("您已同意");
                    // Same label texts and drawables as CreateInviteStatusHandler uses for
                    // statuses "1" and "0", so a card answered now looks like one loaded later.
                    create_edit_has_accept.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_has_accept_new));
                }
            }

            /**
             * Neither an empty reply nor an error changes the card.
             */
            @Override
            public void hasNoData() {

            }

            @Override
            public void hasError() {

            }
        }
