/*
 * Renders an invite custom message as a card in the chat list and drives the reply flow for it.
 * onDraw unpacks three nested JSON layers (the custom element, the invite, and the event in its
 * extra data). It inflates the card, picks a background from the event type and, for invites the
 * stored user did not send, asks the server for the invite's status. getInviteStatus then sets the
 * buttons from that status, and only status "2" wires them to answerTheInvite, which reports the
 * choice and updates the same views. The logged-in user is read from the Paper key "userInfos" at
 * each step.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.conversation.InviteEventDetailActivity;
import com.pelnemex.manage.org.conversation.model.InviteStatusModel;
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent;

import io.paperdb.Paper;

/**
 * 邀请消息.
 */
public class InviteMessageProvider {

    private static final String TAG = "InviteMessageProvider";

    /**
     * Called per message holder; returns without drawing when the message is not a custom element
     * or either JSON layer fails to parse.
     */
    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        if (info.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }
        V2TIMCustomElem customElem = info.getTimMessage().getCustomElem();
        CustomMessageType data = null;
        InviteMessage bean = null;
        try {
            // The element's bytes hold a JSON wrapper whose data field is itself a JSON string, so
            // it is parsed twice; any exception, including the cast failing when data is not a
            // string, is logged and leaves the beans null.
            data = new Gson().fromJson(new String(customElem.getData()), CustomMessageType.class);
            bean = new Gson().fromJson((String) data.getData(), InviteMessage.class);
        } catch (Exception e) {
            Log.e("解析错误", "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
        }

        if (data == null || bean == null) {
            Log.e("InviteMessage", "No Custom Data: " + new String(customElem.getData()));
            return;
        } else {

            View invite = LayoutInflater.from(CirCleApplication.getIns()).inflate( R.layout.tm_item_invite_message, null, false);
            parent.addMessageContentView(invite);
            ImageView bgView= invite.findViewById(R.id.tm_invite_bg_r);
            LinearLayout layout= invite.findViewById(R.id.tm_detail_layout);
            TextView ignoreView = invite.findViewById(R.id.tm_ignore);
            TextView acceptView = invite.findViewById(R.id.tm_accept);
            View lineView = invite.findViewById(R.id.tm_line);

            // A final copy is needed because bean is reassigned above and cannot be captured by
            // the anonymous listener.
            InviteMessage finalBean = bean;
            // Until a status reply of "2" replaces this listener, tapping the card re-queries the
            // status instead of opening the event.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getInviteStatus(finalBean,info,layout,ignoreView,acceptView,lineView);
                }
            });

            // The event type comes from a third JSON layer in the invite's extra data and is
            // compared as a string: type 2 becomes "2" and selects the business background, while
            // a value outside 0 to 7 matches no case and the layout's own image stays.
            switch (""+new Gson().fromJson(bean.getExtraData(), SingleEvent.class).getType()){
                case "0":
                    bgView.setImageResource(R.mipmap.tm_invite_edit_study);
                    break;
                case "1":
                    bgView.setImageResource(R.mipmap.tm_invite_edit_work);
                    break;
                case "2":
                    bgView.setImageResource(R.mipmap.tm_invite_edit_bussiness);
                    break;
                case "3":
                    bgView.setImageResource(R.mipmap.tm_invite_edit_arder);
                    break;
                case "4":
                    bgView.setImageResource(R.mipmap.tm_invite_edit_family);
                    break;
                case "5":
                    bgView.setImageResource(R.mipmap.tm_invite_edit_festival);
                    break;
                case "6":
                    bgView.setImageResource(R.mipmap.tm_invite_edit_holiday);
                    break;
                case "7":
                    bgView.setImageResource(R.mipmap.tm_invite_edit_other );
                    break;
            }
            // With no stored user, neither branch runs, so the buttons stay as inflated and no
            // status is requested.
            if (Paper.book().exist("userInfos")) {
                UserInfo userbean = (UserInfo) Paper.book().read("userInfos");
                // Only invites from another user are looked up; the sender's own invite is shown
                // as accepted without a request.
                if(!userbean.getId().equals(info.getFromUser())){
                    getInviteStatus(bean,info,layout,ignoreView,acceptView,lineView);
                }else{
                    acceptView.setVisibility(View.VISIBLE);
                    acceptView.setText("已同意");
                    ignoreView.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Posts the stored user id and the invite's message id to the status endpoint and sets the
     * card's views when the reply arrives; the views are passed in because the reply is handled in
     * a callback after onDraw has returned.
     */
    static void getInviteStatus(InviteMessage message,MessageInfo info,LinearLayout layout,TextView ignoreView,TextView acceptView,View lineView) {
        String userid = null;
        if (Paper.book().exist("userInfos")) {
            UserInfo userbean = (UserInfo) Paper.book().read("userInfos");
            userid = userbean.getId();
        }
        // Read before the request so the detail listener can capture it; concatenation turns it
        // into text for the intent extra.
        String eventId = ""+new Gson().fromJson(message.getExtraData(), SingleEvent.class).getEventid();

        HttpUtils httpUtils = new HttpUtils();
        // Object mode with InviteStatusModel as the class is what lets dealMessage cast msg.obj to
        // that model.
        httpUtils.setUrl(URLUtil.getBaseUrl(8080)+"event/querymsgstatus")
                .setParams("userId",userid,"msgId",message.getMsgId())
                .setMode(HttpUtils.Mode.Object)
                .setClass(InviteStatusModel.class).post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {
                InviteStatusModel inviteStatusModel = (InviteStatusModel)msg.obj;

                // Status "2" keeps both buttons and makes them answer; "1" shows accepted, "0"
                // ignored and "3" expired, each hiding the other button and the divider. Any other
                // status leaves the views unchanged.
                if(inviteStatusModel.getStatus().equals("2")){

                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //进入详情页
                            Intent intent = new Intent(CirCleApplication.getIns(), InviteEventDetailActivity.class);
                            intent.putExtra("eventid",eventId);
                            // The activity is started from the application context, not an
                            // activity, which Android requires to carry FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CirCleApplication.getIns().startActivity(intent);
                        }
                    });

                    acceptView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //同意
                            answerTheInvite("1",message,info,ignoreView,acceptView,lineView);

                        }
                    });
                    ignoreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //忽略
                            answerTheInvite("0",message,info,ignoreView,acceptView,lineView);
                        }
                    });
                }else if(inviteStatusModel.getStatus().equals("1")){
                    acceptView.setVisibility(View.VISIBLE);
                    acceptView.setText("已同意");
                    ignoreView.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }else if(inviteStatusModel.getStatus().equals("0")){
                    ignoreView.setVisibility(View.VISIBLE);
                    ignoreView.setText("已忽略");
                    acceptView.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }else if(inviteStatusModel.getStatus().equals("3")){
                    ignoreView.setVisibility(View.VISIBLE);
                    ignoreView.setText("已过期");
                    acceptView.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }
            }

            // On an error or empty reply the card keeps its current views and listeners.
            @Override
            public void hasError() {

            }

            @Override
            public void hasNoData() {

            }
        });
    }

    /**
     * Sends the choice ("1" to accept, "0" to ignore) with the sender id, event id, message id and
     * isHold fixed at "0", then shows the matching final label.
     */
    public static void answerTheInvite(String choose, InviteMessage message, MessageInfo info,TextView tm_ignore,TextView tm_accept,View tm_line){
        String userid = null;
        if (Paper.book().exist("userInfos")) {
            UserInfo userbean = (UserInfo) Paper.book().read("userInfos");
            userid = userbean.getId();
        }
        SingleEvent singleEvent = new Gson().fromJson(message.getExtraData(), SingleEvent.class);
        HttpUtils httpUtils = new HttpUtils();
        // Flag mode with no model class: dealMessage never reads msg and updates the views from
        // choose alone.
        httpUtils.setUrl(URLUtil.getBaseUrl(8080)+"event/feedbackinvite")
                .setParams("userId",userid
                        ,"fromId",info.getFromUser()
                        ,"isHold","0"
                        ,"eventId",singleEvent.getEventid()
                        ,"choose",choose
                        ,"msgId",message.getMsgId()
                        ).setMode(HttpUtils.Mode.Flag).post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {

                // For example choose "1" leaves only the accept view, relabelled accepted; a
                // choose other than "1" or "0" changes nothing.
                if(choose.equals("1")){
                    tm_accept.setVisibility(View.VISIBLE);
                    tm_accept.setText("已同意");
                    tm_ignore.setVisibility(View.GONE);
                    tm_line.setVisibility(View.GONE);
                }else if(choose.equals("0")){
                    tm_ignore.setVisibility(View.VISIBLE);
                    tm_ignore.setText("已忽略");
                    tm_accept.setVisibility(View.GONE);
                    tm_line.setVisibility(View.GONE);
                }
            }

            // If the request fails or returns nothing, the buttons keep their labels and can be
            // tapped again.
            @Override
            public void hasError() {

            }

            @Override
            public void hasNoData() {

            }
        });
    }

}
