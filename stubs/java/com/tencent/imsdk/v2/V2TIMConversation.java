// Stand-in for the IM SDK (native libraries and the maker's cloud can't run here): one conversation kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(String conversationID, V2TIMMessage lastMessage) {
        this.conversationID = conversationID;
        this.lastMessage = lastMessage;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return conversationID.startsWith("group_") ? V2TIM_GROUP : V2TIM_C2C;
    }

    public String getUserID() {
        return getType() == V2TIM_C2C ? conversationID.substring(4) : null;
    }

    public String getGroupID() {
        return getType() == V2TIM_GROUP ? conversationID.substring(6) : null;
    }

    /** A one-to-one chat's peer by his nickname, else his id; a group by its id. */
    public String getShowName() {
        String name = getType() == V2TIM_C2C ? V2TIMManager.getInstance().nickname(getUserID()) : null;
        return name == null || name.isEmpty() ? (getType() == V2TIM_C2C ? getUserID() : getGroupID()) : name;
    }

    /** Null when all its messages were deleted. */
    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
