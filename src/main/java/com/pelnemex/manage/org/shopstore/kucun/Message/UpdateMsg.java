package com.pelnemex.manage.org.shopstore.kucun.Message;

/**
 * EventBus message: a picked picture (kind "1") with its local path.
 */
public class UpdateMsg {
    private final String kind;
    private final String picUrl;

    public UpdateMsg(String kind, String picUrl) {
        this.kind = kind;
        this.picUrl = picUrl;
    }

    public String getKind() {
        return kind;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
