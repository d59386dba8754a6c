/*
 * Builds the database location: a directory obtained from CcFileUtil, then that directory joined
 * with the fixed file name below.
 */
package com.pelnemex.manage.org.base.commom;

import android.content.Context;

import com.pelnemex.manage.org.base.circle.util.CcFileUtil;

import java.io.File;

/**
 * 项目文件存储路径工具类
 */
public class FilePathUtil {

    public static final String dbFileName = "YuGardenDB.db";//数据库

    /**
     * 数据库文件夹
     *
     * @param activity
     * @return
     */
    public static String getDbDir(Context activity) {
        return CcFileUtil.getDataDbDir(activity, "db", "YuGardenDB");
    }

    /**
     * 数据库文件全路径
     *
     * @param activity
     * @return
     */
    public static String getDbFilePath(Context activity) {
        // Joins with the platform separator, so the result is the directory, a separator, then
        // YuGardenDB.db.
        return getDbDir(activity) + File.separator + dbFileName;
    }
}
