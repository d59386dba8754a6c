/*
 * Logs at error and info level; String.valueOf turns a null message into "null" first.
 */
package com.pelnemex.manage.org.base.util;

import android.util.Log;

/**
 * 日志
 */
public class XLogUtil {

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void I(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
