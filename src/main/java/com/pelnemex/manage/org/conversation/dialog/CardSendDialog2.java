/*
 * Shows a centred confirmation dialog for sending one user's card to a contact, with the
 * recipient's head image and name on top and the card's head image, name and code below. Cancel
 * only dismisses. Confirm posts three user ids to the send-card endpoint and dismisses, and a
 * reply reaching dealMessage finishes the host screen. The context given at construction must be
 * an Activity, because that callback casts it to one.
 */
package com.pelnemex.manage.org.conversation.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.friend.model.FriendInfo;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

public class CardSendDialog2 extends Dialog implements View.OnClickListener {
    Context context;
    private ContactsBean toSomebody;
    private FriendInfo cardInfo;

    /**
     * Both beans are read in onCreate, so they must be non-null when the dialog is first shown.
     */
    public CardSendDialog2(Context context, ContactsBean someBody, FriendInfo card) {
        super(context, R.style.selfDefDialog);
        this.context = context;
        toSomebody = someBody;
        cardInfo = card;
    }

    ImageView head;
    TextView sendName;
    ImageView infoHead;
    TextView infoUsername;
    TextView infoUserCode;
    TextView cancel;
    TextView sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.tm_card_view_layout);
        // These lookups work only after setContentView above has set the layout.
        head = findViewById(R.id.tm_reciever_head);
        CommomUtil.getIns().imageLoaderUtil.display(toSomebody.headImgUrl, head);
        sendName = findViewById(R.id.tm_reciever_name);
        sendName.setText(toSomebody.userName);
        infoHead = findViewById(R.id.tm_item_friend_head);
        CommomUtil.getIns().imageLoaderUtil.display(cardInfo.getHeadImgUrl(), infoHead);
        infoUsername = findViewById(R.id.tm_friend_card_username);
        infoUsername.setText(cardInfo.getUserName());
        infoUserCode = findViewById(R.id.tm_friend_card_usercode);
        infoUserCode.setText(cardInfo.getUserCode());
        cancel = findViewById(R.id.tm_send_card_no);
        cancel.setOnClickListener(this);
        sure = findViewById(R.id.tm_send_card_yes);
        sure.setOnClickListener(this);
        setCanceledOnTouchOutside(true);//touching outside the dialog cancels it
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tm_send_card_no:
                dismiss();
                break;
            case R.id.tm_send_card_yes:
                // The sender id comes from the stored user info, friendId is the recipient, and
                // targetId is the user whose card is sent.
                new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/sendfriendcard")
                        .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId()
                                , "friendId", toSomebody.userId
                                , "targetId", cardInfo.getUserId()
                        )
                        .setMode(HttpUtils.Mode.Flag).post(new HttpHandler() {

                    // Casts the construction context to Activity and finishes it; a non-Activity
                    // context throws here.
                    @Override
                    public void dealMessage(Message msg) {
                        ((Activity) (context)).finish();
                    }

                    // A reply with no data, or an error, does nothing, so the host activity stays
                    // open.
                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void hasError() {

                    }
                });
                // Dismisses on confirm whichever callback the reply later reaches.
                dismiss();
                break;
        }
    }

}
