/*
 * Adds a fixed shipment tip bubble: onDraw ignores the message info and inflates the text layout
 * without filling in any field.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.CirCleApplication;

/**
 * 发货提示
 */

public class ShipMentMessageProvider {
    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        // A new view is inflated on each draw and attached to the parent with the layout's
        // built-in content.
        View tipTextView = LayoutInflater.from(CirCleApplication.getIns()).inflate(R.layout.tm_text_message_layout, null, false);
        //把自定义消息加入到消息体中
        parent.addMessageContentView(tipTextView);
    }
}
