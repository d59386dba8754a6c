package com.pelnemex.manage.org.conversation.messageType;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 文件下载 (msgType 10). Sent as it is, so it carries its own envelope: msgType and data (the
 * title, content and url as JSON), which CustomMessageType reads.
 */
public class DownLoadFileMessage implements Serializable {
    private String msgType;
    private String data;
    private String title;
    private String content;
    private String url;

    public DownLoadFileMessage(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.data = new Gson().toJson(this);
        this.msgType = "10";
    }

    public String getUrl() {
        return url;
    }
}
