// Stand-in for the chat UI kit (it needs the IM SDK's native libraries): one row of the conversation list.
// The id is the peer's user id or the group id; the title is the peer's name on the IM service, a group's the name
// its chat was last opened with, else the id.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.HashMap;
import java.util.Map;

public class ConversationInfo {
    private static final Map<String, String> TITLES = new HashMap<>();

    private final String id;
    private final boolean group;
    private final MessageInfo lastMessage;
    private final String showName;

    public ConversationInfo(V2TIMConversation conversation) {
        group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        id = group ? conversation.getGroupID() : conversation.getUserID();
        lastMessage = conversation.getLastMessage() == null ? null : new MessageInfo(conversation.getLastMessage());
        showName = group ? null : conversation.getShowName();
    }

    public static void rememberTitle(String id, String title) {
        TITLES.put(id, title);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        String title = group ? TITLES.get(id) : showName;
        return title == null || title.isEmpty() ? id : title;
    }

    public boolean isGroup() {
        return group;
    }

    /** Null when the conversation's messages were deleted. */
    public MessageInfo getLastMessage() {
        return lastMessage;
    }
}
