/*
 * Renders nothing for its message type; onDraw leaves the parent untouched and ignores the message
 * info.
 */
package com.pelnemex.manage.org.conversation.messageType;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class UpdPortraitMessageProvider {
    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
    }
}
