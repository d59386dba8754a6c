package com.pelnemex.manage.org.entity;

import java.io.Serializable;

/**
 * 画廊图片: url 显示的图, sourcePhoto 原图
 */
public class GalleryModel implements Serializable {
    private String url;
    private String sourcePhoto;

    public String getUrl() {
        return url;
    }

    public String getSourcePhoto() {
        return sourcePhoto;
    }
}
