// Stand-in for the chat UI kit (it needs the IM SDK's native libraries): which chat a ChatLayout shows. The
// type is V2TIMConversation.V2TIM_C2C (1) or V2TIM_GROUP (2); the id is the peer's user id or the group id.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String id;
    private String chatName;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
