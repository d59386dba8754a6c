/*
 * Ad banner data; the picture address is read-only after deserialization.
 */
package com.pelnemex.manage.org.base.model;

import java.io.Serializable;

/**
 * 广告图
 */
public class Banner implements Serializable {
    private String bannerPic;   //图片地址

    public String getBannerPic() {
        return bannerPic;
    }
}
