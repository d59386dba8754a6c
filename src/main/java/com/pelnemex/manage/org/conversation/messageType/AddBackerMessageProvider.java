/*
 * Draws the backer invitation card and sends the user's answer to it. onDraw decodes the message,
 * adds the card view and, for invitations the stored user did not send, calls getInviteStatus. The
 * status reply goes to AddBackerStatusHandler, which either shows a final state or attaches the
 * accept and ignore listeners. Those listeners call answerTheSupport, which posts the answer and
 * locks the card on success. The static userId is shared by all three methods and is reloaded from
 * the Paper "userInfos" entry before each use when that entry exists.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.pelnemex.manage.org.conversation.model.InviteStatusModel;

import io.paperdb.Paper;

/**
 * 后备群成员邀请消息
 */
public class AddBackerMessageProvider {

    /**
     * Static, so it is shared by every card. If no "userInfos" entry exists, a request sends
     * whatever value an earlier read left here, or null if there was none.
     */
    static String userId;

    public static void onDraw(ICustomMessageViewGroup viewGroup, final MessageInfo info) {
        Log.e("AddBackerMessage进来了这里", "我的消息");
        // Elements that are not custom get no view from this provider.
        if (info.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }
        V2TIMCustomElem v2TIMCustomElem = info.getTimMessage().getCustomElem();
        AddBackerMessage addBackerMessage;
        try {
            // Decoding takes two steps: the element bytes, read with the platform default charset,
            // hold CustomMessageType JSON, and its data field is itself a JSON string holding the
            // AddBackerMessage. A parse error, or data that is not a String (ClassCastException),
            // is caught and leaves addBackerMessage null.
            String json = new String(v2TIMCustomElem.getData());
            CustomMessageType customMessageType = new Gson().fromJson(json, CustomMessageType.class);
            String data = (String) customMessageType.getData();
            addBackerMessage = new Gson().fromJson(data, AddBackerMessage.class);
        } catch (Exception e) {
            Log.e("AddBackerMessage解析错误", "invalid json: " + new String(v2TIMCustomElem.getData()) + " " + e.getMessage());
            addBackerMessage = null;
        }
        // A null message adds nothing to viewGroup.
        if (addBackerMessage == null) {
            Log.e("AddBackerMessage", "No Custom Data: " + new String(v2TIMCustomElem.getData()));
        } else {
            //如果 addBackerMessage 不为空 就给 viewGroup添加view
            View view = LayoutInflater.from(CirCleApplication.getIns()).inflate(R.layout.tm_support_layout, null, false);
            // The card is attached before any status is known, so the buttons look as the layout
            // defines them until AddBackerStatusHandler replies.
            viewGroup.addMessageContentView(view);
            final TextView supportAccept = view.findViewById(R.id.tm_support_accept);
            final TextView supportRefuse = view.findViewById(R.id.tm_support_refuse);
            final View tmLine = view.findViewById(R.id.tm_line);
            if (Paper.book().exist("userInfos")) {
                UserInfo userInfo = Paper.book().read("userInfos");
                userId = userInfo.getId();
                // The sender's own invitation gets no status request, so its buttons never get
                // click listeners. When no user is stored, no card gets them.
                if (!userId.equals(info.getFromUser())) {
                    getInviteStatus(addBackerMessage, info, supportAccept, supportRefuse, tmLine);
                }
            }
        }
    }

    private static void getInviteStatus(AddBackerMessage addBackerMessage, MessageInfo info, TextView supportAccept, TextView supportRefuse, View tmLine) {
        if (Paper.book().exist("userInfos")) {
            UserInfo userInfo = Paper.book().read("userInfos");
            userId = userInfo.getId();
        }
        String url = URLUtil.getBaseUrl(8080) + "event/querymsgstatus";
        // The views travel inside the handler, so the reply can update this card later.
        new HttpUtils().setUrl(url).setParams("userId", userId, "msgId", addBackerMessage.getMsgId())
                .setMode(HttpUtils.Mode.Object).setClass(InviteStatusModel.class)
                .post(new AddBackerStatusHandler(supportRefuse, addBackerMessage, info, supportAccept, tmLine));
    }

    /**
     * Status "0" means accept and "1" means ignore, matching the two click listeners. Any other
     * value is still posted, but a successful reply then leaves the views unchanged.
     */
    public static void answerTheSupport(final String status, final AddBackerMessage addBackerMessage, final MessageInfo info, final TextView supportAccept, final TextView supportRefuse, final View tmLine) {
        if (Paper.book().exist("userInfos")) {
            UserInfo userInfo = Paper.book().read("userInfos");
            userId = userInfo.getId();
        }
        String url = URLUtil.getBaseUrl(8090) + "backer/besupporterfeedback";
        new HttpUtils().setUrl(url)
                .setParams("userId", userId, "receiverId", info.getFromUser(), "status", status, "msgId", addBackerMessage.getMsgId())
                .setMode(HttpUtils.Mode.Flag).post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {
                // Only a successful reply changes the card. Clearing both listeners stops a second
                // answer to the same card, and the view changes match what AddBackerStatusHandler
                // shows for the same status.
                if (status.equals("0")) {
                    supportAccept.setVisibility(View.VISIBLE);
                    supportAccept.setText("已同意");
                    supportRefuse.setVisibility(View.GONE);
                    tmLine.setVisibility(View.GONE);
                    supportRefuse.setOnClickListener(null);
                    supportAccept.setOnClickListener(null);
                } else if (status.equals("1")) {
                    supportRefuse.setVisibility(View.VISIBLE);
                    supportRefuse.setText("已忽略");
                    supportAccept.setVisibility(View.GONE);
                    tmLine.setVisibility(View.GONE);
                    supportRefuse.setOnClickListener(null);
                    supportAccept.setOnClickListener(null);
                }
            }

            @Override
            public void hasError() {

            }

            @Override
            public void hasNoData() {

            }
        });
    }

}
