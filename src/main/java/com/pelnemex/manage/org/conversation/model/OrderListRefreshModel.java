package com.pelnemex.manage.org.conversation.model;

/**
 * EventBus event: an order changed; content is the order (a SoldDetailModel) as JSON.
 */
public class OrderListRefreshModel {
    private String msgType;
    private String content;

    public OrderListRefreshModel(String msgType, String content) {
        this.msgType = msgType;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
