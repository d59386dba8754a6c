/*
 * Draws the custom invite message card in a chat list and drives its accept/refuse flow. onDraw
 * parses the message's custom data as JSON into the outer type and then the invite, inflates the
 * card, picks its background by event type and, for a signed-in user who did not send the message,
 * asks the server for the invite's status; CreateInviteStatusHandler then sets the card up.
 * answerTheInvite posts the user's choice and CreateInviteAnswerHandler updates the card. Both
 * requests send the static userId, which only onDraw sets.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.conversation.model.InviteStatusModel;

import io.paperdb.Paper;

public class CreateInviteMessageProvider {
    /**
     * Shared by every card and overwritten by each onDraw that gets past the stored-user check;
     * answerTheInvite sends whatever value it last got.
     */
    private static String userId;

    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        // Only custom elements carry the invite data; any other element type draws nothing.
        if (info.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;

        }

        V2TIMCustomElem customElem = info.getTimMessage().getCustomElem();

        //获取自定义消息类的相关信息，如下代码将自定义消息序列化成json，并封装到bean中
        CustomMessageType customMessageType = null;
        CreateInviteMessage createInviteMessage = null;
        try {
            // The outer JSON holds the invite as a string in its data field, so it is parsed
            // twice: bytes to CustomMessageType, then that string to CreateInviteMessage.
            customMessageType = new Gson().fromJson(new String(customElem.getData()), CustomMessageType.class);
            createInviteMessage = new Gson().fromJson((String) customMessageType.getData(), CreateInviteMessage.class);
        } catch (Exception e) {
            Log.e("解析错误", "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
        }

        // Without the outer object or the invite nothing is drawn, and the raw bytes are logged instead.
        if (customMessageType == null || createInviteMessage == null) {
            Log.e("AuditGetMakerMessage", "No Custom Data: " + new String(customElem.getData()));
            return;
        }
        //代码实现一个创建聚会消息view样式
        LayoutInflater inflater = LayoutInflater.from(CirCleApplication.getIns());
        // No root is given, so the card is attached only through addMessageContentView, which runs
        // before any data is filled in.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.tm_item_invite_edit_message, null, false);
        parent.addMessageContentView(view);


        //设置需要展示的内容
        Context context = CirCleApplication.getIns();
        RelativeLayout create_edit_bg_r = view.findViewById(R.id.tm_invite_edit_bg_r);
        ImageView create_edit_find = view.findViewById(R.id.tm_invite_edit_find);
        LinearLayout create_edit_accept_or_refuse = view.findViewById(R.id.tm_invite_edit_accept_or_refuse);
        LinearLayout create_edit_has = view.findViewById(R.id.tm_invite_edit_has);
        TextView create_edit_show_detail = view.findViewById(R.id.tm_invite_edit_show_detail);
        TextView create_edit_accept = view.findViewById(R.id.tm_invite_edit_accept);
        TextView create_edit_refuse = view.findViewById(R.id.tm_invite_edit_refuse);
        TextView create_edit_has_accept = view.findViewById(R.id.tm_invite_edit_has_accept);
        ImageView crown = view.findViewById(R.id.tm_crown);
        // The crown is shown on every card that gets this far.
        crown.setVisibility(View.VISIBLE);
        // Event types "0" to "7" each pick a background; any other value keeps the layout's
        // default.
        switch (createInviteMessage.getEventType()) {
            case "0":
                create_edit_bg_r.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_study));
                break;
            case "1":
                create_edit_bg_r.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_work));
                break;
            case "2":
                create_edit_bg_r.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_bussiness));
                break;
            case "3":
                create_edit_bg_r.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_arder));
                break;
            case "4":
                create_edit_bg_r.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_family));
                break;
            case "5":
                create_edit_bg_r.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_festival));
                break;
            case "6":
                create_edit_bg_r.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_holiday));
                break;
            case "7":
                create_edit_bg_r.setBackground(context.getDrawable(R.mipmap.tm_invite_edit_other));
                break;
        }


        // With no stored user the card stays as drawn, with no listeners, and userId keeps its
        // last value.
        if (!Paper.book().exist("userInfos")) return;
        UserInfo userInfo = Paper.book().read("userInfos");
        userId = userInfo.getId();

        // The sender's own card is left without a status query or listeners; only other users'
        // cards go on to the server.
        if (userId.equals(info.getFromUser())) return;

        // The reply is parsed into InviteStatusModel and applied by CreateInviteStatusHandler.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/querymsgstatus")
                .setParams(
                        "userId", userId,
                        "msgId", createInviteMessage.getMsgId())
                .setMode(HttpUtils.Mode.Object)
                .setClass(InviteStatusModel.class)
                .post(new CreateInviteStatusHandler(create_edit_show_detail, context, createInviteMessage,
                        create_edit_has, create_edit_accept_or_refuse, create_edit_find, create_edit_accept,
                        create_edit_has_accept, create_edit_refuse));
    }
    /**
     * Sends the creator's choice, "1" to accept or "0" to refuse, for this event and message.
     * CreateInviteAnswerHandler applies the result in dealMessage. Uses the static userId left
     * by the most recent onDraw.
     */
    public static void answerTheInvite(String val, CreateInviteMessage createInviteMessage,
                                       ImageView create_edit_find, TextView create_edit_show_detail,
                                       LinearLayout create_edit_has, LinearLayout create_edit_accept_or_refuse, TextView create_edit_has_accept) {
        // The application context is passed on for the handler's drawable lookups.
        Context context = CirCleApplication.getIns();
        // Flag mode with no result class, unlike the status query: CreateInviteAnswerHandler acts
        // on the val it is given, not on reply content. The views passed in must be the card's own
        // so that card is updated.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/eventcreatorchoose")
                .setParams(
                        "userId", userId,
                        "eventId", createInviteMessage.getEventId(),
                        "choose", val,
                        "msgId", createInviteMessage.getMsgId()
                )
                .setMode(HttpUtils.Mode.Flag)
                .post(new CreateInviteAnswerHandler(val, create_edit_find, context, createInviteMessage,
                        create_edit_show_detail, create_edit_has, create_edit_accept_or_refuse, create_edit_has_accept));

    }
}
