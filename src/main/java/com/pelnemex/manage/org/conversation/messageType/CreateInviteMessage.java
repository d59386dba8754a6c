package com.pelnemex.manage.org.conversation.messageType;

import java.io.Serializable;

/**
 * 事件创建者修改邀请 (msgType 31): details is a JSON array of EditContentModel, count the number of changed items.
 */
public class CreateInviteMessage implements Serializable {
    private String msgId;
    private String eventId;
    private String eventType;
    private String eventName;
    private String count;
    private String details;

    public String getMsgId() {
        return msgId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public String getCount() {
        return count;
    }

    public String getDetails() {
        return details;
    }
}
