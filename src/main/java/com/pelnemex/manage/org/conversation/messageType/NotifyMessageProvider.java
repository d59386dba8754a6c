/*
 * Draws a notice custom chat message as a line of text taken from a JSON payload nested inside the
 * message's custom element.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.CirCleApplication;

/**
 * 公共通知消息
 */
public class NotifyMessageProvider {
    /**
     * Called per message holder; nothing is added when the message is not a custom element or the
     * payload cannot be decoded.
     */
    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        if (info.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }
        V2TIMCustomElem customElem = info.getTimMessage().getCustomElem();
        NotifyMessage bean = null;
        try {
            // The wrapper's data field holds a second JSON string, parsed into the notice; an
            // error at either step, or data not being a string, is caught and leaves bean null.
            CustomMessageType data = new Gson().fromJson(new String(customElem.getData()), CustomMessageType.class);
            bean = new Gson().fromJson((String) data.getData(), NotifyMessage.class);
        } catch (Exception e) {
            Log.e("解析错误", "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
        }
        if ( bean == null) {
            Log.e("NotifyMessage", "No Custom Data: " + new String(customElem.getData()));
            return;
        } else {
            // Inflated without a parent so the holder's addMessageContentView can attach it; only
            // the content text is filled in.
            View notify = LayoutInflater.from(CirCleApplication.getIns()).inflate(R.layout.tm_notify_message, null, false);
            parent.addMessageContentView(notify);
            TextView textView = notify.findViewById(R.id.tm_notify_text);
            LinearLayout lineLayout = notify.findViewById(R.id.tm_notify_line);
            textView.setText(bean.getContent());

        }
    }
}
