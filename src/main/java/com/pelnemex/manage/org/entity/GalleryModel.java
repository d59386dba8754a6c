/*
 * One gallery image: the URL that is displayed, the source photo's URL, and a flag marking whether
 * it is the selected image.
 */
package com.pelnemex.manage.org.entity;

import java.io.Serializable;

/**
 * 画廊图片
 */
public class GalleryModel implements Serializable {
    private String url;          //显示的图片地址
    private String sourcePhoto;  //原图地址
    private int show;            //1 当前选中

    public String getUrl() {
        return url;
    }

    public String getSourcePhoto() {
        return sourcePhoto;
    }

    public int getShow() {
        return show;
    }

    /**
     * setShow is the only setter, so the selection flag is the only field changed after loading.
     */
    public void setShow(int show) {
        this.show = show;
    }
}
