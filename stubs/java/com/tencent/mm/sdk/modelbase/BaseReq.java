// Stand-in for the old WeChat SDK (not served; the WeChat app isn't installed here): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
