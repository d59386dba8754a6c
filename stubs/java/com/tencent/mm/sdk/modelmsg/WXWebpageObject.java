// Stand-in for the old WeChat SDK (not served; the WeChat app isn't installed here): a web page to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
