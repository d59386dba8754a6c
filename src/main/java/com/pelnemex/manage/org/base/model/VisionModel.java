/*
 * Version update info; type is compared as the text "1" to force the update.
 */
package com.pelnemex.manage.org.base.model;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class VisionModel implements Serializable {
    private String type;    //"1" 强制更新
    private String apkUrl;  //安装包地址

    public String getType() {
        return type;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
