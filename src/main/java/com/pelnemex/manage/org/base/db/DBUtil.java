/*
 * Reports whether the database file at FilePathUtil's path can be used, judged only by it existing
 * and being non-empty; the singleton instance holds no state.
 */
package com.pelnemex.manage.org.base.db;

import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.commom.FilePathUtil;

import java.io.File;

public class DBUtil {

    private static final DBUtil ourInstance = new DBUtil();

    public static DBUtil getInstance() {
        return ourInstance;
    }

    private DBUtil() {
    }


    /**
     * 检测当前的数据库文件是否可用，
     * 目前单纯以文件大小为依据，有需要可以扩展，每次都检测
     */
    public static boolean checkNavDB() {
        File dbfile = new File(FilePathUtil.getDbFilePath(CirCleApplication.getIns().getApplicationContext()));
        return dbfile.exists() && dbfile.length() != 0;
    }
}
