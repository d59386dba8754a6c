/*
 * Confirms sending one user's contact card to another contact and, once the server accepts it,
 * opens a chat with that contact. The constructor stores the recipient and the card, and onCreate
 * fills the dialog from both. onClick either dismisses the dialog or posts the send request with
 * the current user's id, the recipient's id and the card owner's id. The dialog closes right after
 * the request starts, and on success the handler starts ChatActivity and finishes the host
 * activity.
 */
package com.pelnemex.manage.org.friend.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyb.aspectlibrary.SingleClick;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.conversation.ChatActivity;
import com.pelnemex.manage.org.friend.model.FriendInfo;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

public class CardSendDialog extends Dialog
        implements View.OnClickListener{

    ImageView head;
    TextView sendName;
    ImageView infoHead;
    TextView infoUsername;
    TextView infoUserCode;
    TextView sure;
    TextView cancel;

    Context context;
    ContactsBean toSomebody;
    private  FriendInfo cardInfo;

    /**
     * context must be an Activity, because the success handler casts it in order to finish it.
     */
    public CardSendDialog(Context context, ContactsBean toSomebody, FriendInfo cardInfo) {
        super(context, R.style.selfDefDialog);
        this.context=context;
        this.toSomebody=toSomebody;
        this.cardInfo=cardInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();

        dialogWindow.setGravity(Gravity.CENTER);

        // Views are looked up only after setContentView, since before it the dialog has no views
        // to find.
        setContentView(R.layout.tm_card_view_layout);

        //被发送名片人信息
        head= (ImageView) this.findViewById(R.id.tm_reciever_head);
        CommomUtil.getIns().imageLoaderUtil.display(toSomebody.headImgUrl, head);
        sendName= (TextView) this.findViewById(R.id.tm_reciever_name);
        sendName.setText(toSomebody.userName);

        //名片信息
        infoHead= (ImageView) this.findViewById(R.id.tm_item_friend_head);
        CommomUtil.getIns().imageLoaderUtil.display(cardInfo.getHeadImgUrl(), infoHead);
        infoUsername= (TextView) this.findViewById(R.id.tm_friend_card_username);
        infoUsername.setText(cardInfo.getUserName());
        infoUserCode= (TextView) this.findViewById(R.id.tm_friend_card_usercode);
        infoUserCode.setText(cardInfo.getUserCode());

        cancel=(TextView)this.findViewById(R.id.tm_send_card_no);

        cancel.setOnClickListener(this);

        sure=(TextView)this.findViewById(R.id.tm_send_card_yes);
        sure.setOnClickListener(this);


        // Tapping outside the dialog cancels it without sending anything.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tm_send_card_no:
                this.dismiss();
                break;
            case R.id.tm_send_card_yes:
                //发送名片接口
                new HttpUtils().setUrl(URLUtil.getBaseUrl(8090)+"auth/sendfriendcard")
                        .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                                "friendId",toSomebody.userId,
                                "targetId",cardInfo.getUserId())
                        .setMode(HttpUtils.Mode.Flag)
                        .post(new HttpHandler() {
                            @Override
                            public void dealMessage(Message msg) {
                                ChatInfo chatInfo = new ChatInfo();
                                // single chat
                                chatInfo.setType(1);
                                chatInfo.setId(toSomebody.userId);
                                chatInfo.setChatName(toSomebody.userName);

                                Intent intent = new Intent(CirCleApplication.getIns(), ChatActivity.class);
                                intent.putExtra("chatInfo", chatInfo);
                                // The chat is started from the application context rather than an
                                // activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                CirCleApplication.getIns().startActivity(intent);

                                ((Activity)context).finish();
                            }

                            @Override
                            public void hasNoData() {

                            }

                            @Override
                            public void hasError() {

                            }
                        });
                // Dismisses at once rather than inside the handler, so the dialog closes before
                // the server answers.
                this.dismiss();
                break;
        }
    }
}
