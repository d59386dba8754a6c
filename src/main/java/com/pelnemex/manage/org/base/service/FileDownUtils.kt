/*
 * Holds the database zip download path and the database locations, all computed once from the
 * application context when the object is first used, plus a callback for reporting the result of a
 * download-and-unzip step.
 */
package com.pelnemex.manage.org.base.service

import com.pelnemex.manage.org.base.activity.CirCleApplication
import com.pelnemex.manage.org.base.circle.util.CcFileUtil
import com.pelnemex.manage.org.base.commom.FilePathUtil

import java.io.File

object FileDownUtils {
    private const val PATH_APP_DB = "yuyuandb"
    /**
     * The directory from getAndMkDir for PATH_APP_DB, then the separator and yuyuanDb.zip.
     */
    private val dbDownPath = CcFileUtil.getAndMkDir(CirCleApplication.getIns().getApplicationContext(), CcFileUtil.getDbDownloadDir(), PATH_APP_DB)+File.separator+"yuyuanDb.zip"
    private val dbPath = FilePathUtil.getDbDir(CirCleApplication.getIns().getApplicationContext())
    private val dbFilePath=FilePathUtil.getDbFilePath(CirCleApplication.getIns().getApplicationContext())

    fun checkDb(callBack: DownAndZipCallBack){

    }

    interface DownAndZipCallBack{

        fun onSuccess();
        /**
         * Callers may omit the message, which then defaults to an empty string.
         */
        fun onFail(str:String="");
    }
}
