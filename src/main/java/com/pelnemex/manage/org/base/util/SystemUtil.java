/*
 * Wrappers that return android.os.Build's brand, model and release version strings.
 */
package com.pelnemex.manage.org.base.util;

import android.os.Build;

/**
 * 设备信息
 */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
