/*
 * Applies the server's status for an invite card, returned as an InviteStatusModel, to the card's
 * views. Status "2" leaves the layout untouched and wires the detail text, find icon and the
 * accept and refuse buttons; "1", "0" and "3" switch the card to its result row and give the find
 * icon a listener that opens the edit dialog. The listeners keep a reference to this handler and
 * read its views, context and invite message when clicked.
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
import com.pelnemex.manage.org.conversation.model.InviteStatusModel;

final class CreateInviteStatusHandler extends HttpHandler { 
    /**
     * The invite this card shows; the find and detail listeners pass it to the edit dialog.
     */
    final CreateInviteMessage createInviteMessage ;
    final LinearLayout create_edit_has ;
    final TextView create_edit_show_detail ;
    final LinearLayout create_edit_accept_or_refuse ;
    final ImageView create_edit_find ;
    final TextView create_edit_has_accept ;
    final Context context ;
    final TextView create_edit_accept ;
    final TextView create_edit_refuse ;
    CreateInviteStatusHandler(TextView create_edit_show_detail, Context context, CreateInviteMessage createInviteMessage, LinearLayout create_edit_has, LinearLayout create_edit_accept_or_refuse, ImageView create_edit_find, TextView create_edit_accept, TextView create_edit_has_accept, TextView create_edit_refuse) {
        this.create_edit_show_detail =create_edit_show_detail;
        this.context =context;
        this.createInviteMessage =createInviteMessage;
        this.create_edit_has =create_edit_has;
        this.create_edit_accept_or_refuse =create_edit_accept_or_refuse;
        this.create_edit_find =create_edit_find;
        this.create_edit_accept =create_edit_accept;
        this.create_edit_has_accept =create_edit_has_accept;
        this.create_edit_refuse =create_edit_refuse;
    }
                @Override
                public void dealMessage(Message msg) {
                    // The cast relies on the request naming InviteStatusModel as its result class,
                    // as onDraw does.
                    InviteStatusModel obj = (InviteStatusModel) msg.obj;

                    // The layout is left as inflated here; only clicks on these four views change
                    // it.
                    if (obj.getStatus().equals("2")){
                        //没有选择就显示下面
                        create_edit_show_detail.setOnClickListener(new CreateInviteDetailClickListener(this));
                        create_edit_find.setOnClickListener(new CreateInviteFindClickListener(this));
                        create_edit_accept.setOnClickListener(new CreateInviteAcceptClickListener(this));
                        create_edit_refuse.setOnClickListener(new CreateInviteRefuseClickListener(this));
                    } else if (obj.getStatus().equals("1")) {
                        //同意
                        create_edit_find.setOnClickListener(new CreateInviteAcceptedFindClickListener(this));
                        // Result branches share one pattern: the detail text and choice row are
                        // hidden and the result row and find icon shown, then the label and
                        // background are set; only the find listener and label differ per status.
                        create_edit_show_detail.setVisibility(View.INVISIBLE);
                        create_edit_has.setVisibility(View.VISIBLE);
                        create_edit_accept_or_refuse.setVisibility(View.INVISIBLE);
                        create_edit_find.setVisibility(View.VISIBLE);
                        create_edit_has_accept.setText("您已同意");
                        create_edit_has_accept.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_has_accept_new));
                    }else if (obj.getStatus().equals("0")){
                        //拒绝
                        create_edit_find.setOnClickListener(new CreateInviteRefusedFindClickListener(this));
                        create_edit_show_detail.setVisibility(View.INVISIBLE);
                        create_edit_has.setVisibility(View.VISIBLE);
                        create_edit_accept_or_refuse.setVisibility(View.INVISIBLE);
                        create_edit_find.setVisibility(View.VISIBLE);
                        create_edit_has_accept.setText("您已拒绝");
                        create_edit_has_accept.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_has_refuse_new));
                    }else if (obj.getStatus().equals("3")){
                        //过期
                        create_edit_find.setOnClickListener(new CreateInviteExpiredFindClickListener(this));
                        create_edit_show_detail.setVisibility(View.INVISIBLE);
                        create_edit_has.setVisibility(View.VISIBLE);
                        create_edit_accept_or_refuse.setVisibility(View.INVISIBLE);
                        create_edit_find.setVisibility(View.VISIBLE);
                        create_edit_has_accept.setText("修改已过期");
                        // Expired reuses the refuse background, so only the label tells it apart
                        // from a refusal.
                        create_edit_has_accept.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_has_refuse_new));
                    }
                }

                /**
                 * An empty or failed reply, like any status outside "0" to "3", changes nothing:
                 * the card keeps its inflated layout and has no listeners.
                 */
                @Override
                public void hasNoData() {

                }

                @Override
                public void hasError() {

                }
            }
