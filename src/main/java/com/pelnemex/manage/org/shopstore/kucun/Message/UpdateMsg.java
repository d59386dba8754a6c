package com.pelnemex.manage.org.shopstore.kucun.Message;

/**
 * EventBus message: a picked picture (a "1") with its local path.
 */
public class UpdateMsg {
    private final String a;
    private final String picUrl;

    public UpdateMsg(String a, String picUrl) {
        this.a = a;
        this.picUrl = picUrl;
    }

    public String getA() {
        return a;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
