/*
 * Draws a fixed-text notice for the audit message types that CustomMessageTypeProvider sends here
 * (4 to 6). It decodes the same nested JSON as the backer card, but the parsed
 * AuditGetMakerMessage only decides whether a view is added.
 */
package com.pelnemex.manage.org.conversation.messageType;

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

public class AuditGetMakerMessageProvider {

    public static void onDraw(ICustomMessageViewGroup viewGroup, final MessageInfo info) {

        // Elements that are not custom add no view.
        if (info.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }

        V2TIMCustomElem v2TIMCustomElem = info.getTimMessage().getCustomElem();
        AuditGetMakerMessage auditGetMakerMessage;
        try {
            // A parse error, or a data field that is not a String, is caught and leaves the
            // message null, so nothing is drawn.
            String json = new String(v2TIMCustomElem.getData());
            CustomMessageType customMessageType = new Gson().fromJson(json, CustomMessageType.class);
            String data = (String) customMessageType.getData();
            auditGetMakerMessage = new Gson().fromJson(data, AuditGetMakerMessage.class);
        } catch (Exception e) {
            Log.e("解析错误", "invalid json: " + new String(v2TIMCustomElem.getData()) + " " + e.getMessage());
            auditGetMakerMessage = null;
        }
        if (auditGetMakerMessage == null) {
            Log.e("AuditGetMakerMessage", "No Custom Data: " + new String(v2TIMCustomElem.getData()));
        } else {
            //如果 auditGetMakerMessage 不为空 就给 viewGroup添加view
            View view = LayoutInflater.from(CirCleApplication.getIns()).inflate(R.layout.tm_text_message_layout, null, false);
            viewGroup.addMessageContentView(view);
            final TextView supportAccept = view.findViewById(R.id.tm_support_accept);
            // The text is always the same notice (roughly "the feed has already been claimed"),
            // whatever the message holds.
            supportAccept.setText("投料已经有人领取");
        }
    }

}
