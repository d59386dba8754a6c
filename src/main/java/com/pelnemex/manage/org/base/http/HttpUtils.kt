/*
 * Runs one configurable HTTP request on a pool thread and reports the parsed JSON reply to a
 * handler as a message. Chained setters fill per-instance fields. Then post or get validates them,
 * submits a task to ThreadPoolUtils, opens the connection through postJson or getJson, reads the
 * whole body and pulls resCode, resMsg and data from it. The mode picks one of five do* methods,
 * which turn resCode into an errorCode on the handler plus a message what, using getObject or the
 * list helpers for Gson conversion. A login-out resCode makes each of them clear the local
 * session: exitUserInfo, an IM logout and deletion of most Paper keys.
 */
package com.pelnemex.manage.org.base.http

import android.os.Handler
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.pelnemex.manage.org.base.circle.util.CcStreamUtil
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.exitUserInfo
import com.pelnemex.manage.org.base.http.ErrorCode.*
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.base.util.SystemUtil
import com.pelnemex.manage.org.base.util.ThreadPoolUtils
import com.pelnemex.manage.org.base.util.XLogUtil
import io.paperdb.Paper
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One instance describes one request, and every setter returns this so calls chain. The worker
 * task reads these fields when it runs on the pool thread, not when post or get is called, so all
 * configuration belongs before that call.
 */
class HttpUtils {
    private var url: String = ""
    /**
     * Flag is the default and needs nothing else. List and Object need setClass, and SingleParams
     * needs setResultCode, which post checks before it starts any network work.
     */
    private var mode: Mode = Mode.Flag
    /**
     * Gson target type for the List and Object modes; doList and doObject dereference it with !!.
     */
    private var cls: Class<*>? = null
    private var params: JSONObject? = null
    /**
     * In List mode this key is used only when resultCodes is empty. In SingleParams mode it names
     * the field of data whose string value is delivered.
     */
    private var resultCode: String? = null
    /**
     * Path of nested keys for List mode. When nonempty it takes precedence over resultCode in
     * doList.
     */
    private var resultCodes = arrayOf<String>()
    /**
     * Both timeouts are in milliseconds, as HttpURLConnection expects, so 15 * 1000 is fifteen
     * seconds; postJson and getJson apply them to each new connection.
     */
    private var timeOut = 15 * 1000
    private var connectTimeout = 15 * 1000
    private var successMsg: String = ""
    /**
     * Set once at construction from the clock. In this class it only appears in log lines, where
     * it lets a request be matched with its logged result.
     */
    internal var tag: String = System.currentTimeMillis().toString() + ""//用来关联请求和返回值
    /**
     * Fixed message what used for failures found on this side: missing URL or settings, no
     * connection, an empty body, an unparsable reply or an exception in the worker.
     */
    val handlerWhat = HttpHandler.result_error_local

    /**
     * toString returns the stored text, which matches each constant's name; the log lines print
     * the mode through it.
     */
    enum class Mode(private var value: String) {
        List("List"), Object("Object"), Flag("Flag"), SingleParams("SingleParams"), JsonObject("JsonObject");

        override fun toString(): String {
            return this.value
        }
    }

    /**
     * When nonempty, the worker calls httpHandler.setSuccessMsg(true, successMsg) after the body
     * parses as JSON and before the mode dispatch, whatever resCode the server returned.
     */
    fun setSuccessMsg(successMsg: String): HttpUtils {
        this.successMsg = successMsg
        return this
    }

    /**
     * Any value CcStringUtil.checkNotEmpty rejects is stored as an empty string, which post, get
     * and getNoDeal then treat as missing and report without opening a connection.
     */
    fun setUrl(url: String): HttpUtils {
        if (CcStringUtil.checkNotEmpty(url)) {
            this.url = url
        } else {
            this.url = ""
        }
        return this
    }

    /**
     * Replaces any earlier params with a new object that starts with the appType entry, then adds
     * the arguments as key, value pairs. For example, setParams("page", 1, "ids", listOf(1, 2))
     * gives appType plus "page": 1 and "ids": [1,2]. A repeated key keeps the later value, because
     * put overwrites.
     */
    fun setParams(vararg param: Any): HttpUtils {
        this.params = JSONObject()
        params!!.put(
            "appType",
            "Android," + SystemUtil.getDeviceBrand() + "," + SystemUtil.getSystemModel() + "," + SystemUtil.getSystemVersion()
        )
        // With zero or an odd number of arguments no pair is added at all, not just the unpaired
        // last one. Three arguments leave only appType.
        if (param.size > 0 && param.size % 2 == 0) {
            var i = 0
            // Steps by two from zero, so i lands on each key slot and i + 1 on its value.
            while (i < param.size - 1) {
                val key = param[i].toString()
                val value = param[i + 1]
                // Lists and maps go through Gson to JSON text and back into org.json types. This
                // way they are sent as nested JSON arrays and objects in the body.
                if (value is List<*>) {
                    val s = Gson().toJson(value)
                    val objectObjects = JSONArray(s)
                    params!!.put(key, objectObjects)
                } else if (value is Map<*, *>) {
                    val s = Gson().toJson(value)
                    val objectObjects = JSONObject(s)
                    params!!.put(key, objectObjects)
                } else {
                    params!!.put(key, value)
                }
                i += 2
            }
        }
        return this
    }

    fun setMode(mode: HttpUtils.Mode): HttpUtils {
        this.mode = mode
        return this
    }

    fun setClass(cls: Class<*>): HttpUtils {
        this.cls = cls
        return this
    }

    /**需要传的json对象的关键字*/
    fun setResultCode(resultCode: String): HttpUtils {
        this.resultCode = resultCode
        return this
    }

    /**需要传的json对象的深度关键字*/
    fun setResultCodes(arrayList: Array<String>): HttpUtils {
        this.resultCodes = arrayList
        return this
    }

    /**设置读取超时时间*/
    fun setTimeOut(timeOut: Int): HttpUtils {
        this.timeOut = timeOut
        return this
    }

    /**设置链接超时时间*/
    fun setConnectTimeout(connectTimeout: Int): HttpUtils {
        this.connectTimeout = connectTimeout
        return this
    }

    /**
     * Sends params as a JSON body and answers asynchronously. Input errors are posted to the
     * handler straight away from the calling thread, and everything else is posted from the pool
     * thread after the reply is read.
     */
    fun post(httpHandler: HttpHandler): HttpUtils {
        // Without an earlier setParams call, the body still carries the appType entry, built the
        // same way as in setParams.
        if (this.params == null) {
            this.params = JSONObject()
            params!!.put(
                "appType",
                "Android," + SystemUtil.getDeviceBrand() + "," + SystemUtil.getSystemModel() + "," + SystemUtil.getSystemVersion()
            )
        }
        XLogUtil.E("httpUtils 加密前", "${tag}__httpUtils  post__$mode" + "__: " + url + "?" + params)
        if (CcStringUtil.checkNotEmpty(url)) {
            // List/Object need a class, SingleParams needs a result key
            if ((mode == Mode.List || mode == Mode.Object) && cls == null
                || mode == Mode.SingleParams && !CcStringUtil.checkNotEmpty(resultCode)
            ) {
                httpHandler.errorCode = Error_Params
                httpHandler.obtainMessage(this.handlerWhat).sendToTarget()
            } else {
                // Preset before the task runs, so the handler holds Error_Unknow until a later
                // branch sets a more specific code.
                httpHandler.errorCode = Error_Unknow
                ThreadPoolUtils.execute(object : Runnable {
                    override fun run() {
                        // postJson returns null for a bad URL, a connect or read timeout, any I/O
                        // exception and any status other than 200. All of these reach the handler
                        // as Error_TimeOut.
                        val connection = postJson(params, url)
                        if (connection == null) {
                            XLogUtil.E(
                                "httpUtils",
                                tag + "__httpUtils  post__" + mode + "__: " + url + "_____conn is out"
                            )
                            httpHandler.errorCode = Error_TimeOut
                            httpHandler.obtainMessage(handlerWhat).sendToTarget()
                            return
                        }

                        try {
                            // Reads the whole stream into memory. Kotlin's String(ByteArray)
                            // decodes it as UTF-8.
                            val bytes = CcStreamUtil.stream2bytes(connection)
                            val str: String = String(bytes)

                            if (!CcStringUtil.checkNotEmpty(str)) {
                                httpHandler.errorCode = Error_Read
                                httpHandler.obtainMessage(handlerWhat).sendToTarget()
                            } else {
                                XLogUtil.E("httpUtils", tag + "__httpUtils  post__" + mode + "__: " + "result = " + str)
                                try {
                                    // optInt gives 0 and optString gives an empty string when the
                                    // key is absent or has the wrong type. A reply without resCode
                                    // is therefore compared as 0 in the handlers.
                                    val json = JSONObject(str)
                                    val resCode = json.optInt("resCode")
                                    val resMsg = json.optString("resMsg")
                                    var data: Any? = ""
                                    try {
                                        // opt returns null for a missing data key, and the
                                        // handlers' data.toString() then yields the text null.
                                        data = json.opt("data")
                                    } catch (e: JSONException) {
                                    }

                                    if (CcStringUtil.checkNotEmpty(successMsg)) {
                                        httpHandler.setSuccessMsg(true, successMsg)
                                    }
                                    // All five modes are covered, so each parsed reply goes to
                                    // exactly one do* method.
                                    when (mode) {
                                        HttpUtils.Mode.List -> doList(resCode, resMsg, data, httpHandler)

                                        HttpUtils.Mode.Object -> doObject(resCode, resMsg, data, httpHandler)

                                        HttpUtils.Mode.Flag -> doResult(resCode, resMsg, data, httpHandler)

                                        HttpUtils.Mode.SingleParams -> doResultByCode(resCode, resMsg, data, resultCode, httpHandler)

                                        HttpUtils.Mode.JsonObject -> doJSONObject(resCode, resMsg, data, httpHandler)
                                    }
                                } catch (ex: JSONException) {
                                    httpHandler.errorCode = Error_Result_Parsr_error
                                    httpHandler.obtainMessage(handlerWhat).sendToTarget()
                                }

                            }
                        } catch (e: Exception) {
                            // Covers anything else thrown while reading or dispatching, including
                            // IOException from the stream.
                            httpHandler.errorCode = Error_Unknow
                            httpHandler.obtainMessage(handlerWhat).sendToTarget()
                            e.printStackTrace()
                        }

                    }
                })
            }
        } else {
            httpHandler.errorCode = Error_Params
            httpHandler.obtainMessage(handlerWhat).sendToTarget()
        }
        return this
    }

    @SuppressWarnings("rawtypes")
    private fun doList(resCode: Int, resMsg: String, data: Any?, httpHandler: HttpHandler?) {
        httpHandler?.isShowNoDataError = false
        if (resCode == ResultCode.result_success) {
            val result: ArrayList<*> = if (resultCodes.size > 0) {
                getObjectListByResultCodes(data.toString(), cls!!, resultCodes)//多个关键字
            } else if (CcStringUtil.checkNotEmpty(resultCode)) {
                getObjectList(data.toString(), cls!!, resultCode!!)//一个关键字
            } else {
                getObjectList(data.toString(), cls!!)//没有关键字
            }
            // A success reply whose array is empty is reported like a no-data reply:
            // Error_Result_none with result_error, resCode as arg1 and resMsg as obj.
            if (result.isEmpty()) {
                httpHandler!!.errorCode = Error_Result_none
                httpHandler.obtainMessage(HttpHandler.result_error, resCode, 0, resMsg).sendToTarget()
            } else {
                httpHandler!!.errorCode = Error_Success
                httpHandler.obtainMessage(HttpHandler.result_list, result).sendToTarget()
            }
        } else if (resCode == ResultCode.result_nodata) {
            httpHandler!!.errorCode = Error_Result_none
            httpHandler.obtainMessage(HttpHandler.result_error, resCode, 0, resMsg).sendToTarget()
        } else if (resCode == ResultCode.result_login_out) {
            exitUserInfo()

            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                override fun onSuccess() {}
                override fun onError(code: Int, desc: String?) {}
            })

            // Keeps firstopen, deviceToken and any key of length 3 or 8, and deletes every other
            // Paper key. This includes userInfos, so postJson afterwards sends empty token and
            // userId headers. With keys firstopen, abc, userInfos and 12345678, only userInfos is
            // deleted here.
            val allKeys = Paper.book().allKeys
            if (CcStringUtil.checkListNotEmpty(allKeys)) {
                val size = allKeys.size
                for (i in 0 until size) {
                    if (allKeys[i] == "firstopen"
                        || allKeys[i] == "deviceToken"
                        || allKeys[i].length == 3
                        || allKeys[i].length == 8
                    ) {

                    } else {
                        Paper.book().delete(allKeys[i])
                    }
                }
            }

        } else {
            httpHandler!!.errorCode = Error_Result_error
            httpHandler.obtainMessage(HttpHandler.result_error, resCode, 0, resMsg).sendToTarget()
        }
    }

    /**
     * Converts data into one cls instance and sends it under result_obj. Non-success codes follow
     * the same mapping as doList, except that the no-data check on an empty result does not apply.
     */
    private fun doObject(resCode: Int, resMsg: String?, data: Any?, httpHandler: HttpHandler) {
        if (resCode == ResultCode.result_success) {
            val response = getObject(data.toString(), cls!!)
            // getObject swallows Gson exceptions and returns null, so a data value that does not
            // fit cls ends here as a parse error under handlerWhat.
            if (response == null) {
                httpHandler.errorCode = Error_Result_Parsr_error
                httpHandler.obtainMessage(handlerWhat).sendToTarget()
            } else {
                httpHandler.errorCode = Error_Success
                httpHandler.obtainMessage(HttpHandler.result_obj, response).sendToTarget()
            }
        } else if (resCode == ResultCode.result_nodata) {
            httpHandler.errorCode = Error_Result_none
            httpHandler.obtainMessage(HttpHandler.result_error, resCode, 0, resMsg)
                .sendToTarget()
        } else if (resCode == ResultCode.result_login_out) {
            exitUserInfo()
            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                override fun onSuccess() {}
                override fun onError(code: Int, desc: String?) {}
            })

            // Here only firstopen, deviceToken and keys of length 3 survive. With keys abc,
            // userInfos and 12345678, the last two are deleted.
            val allKeys = Paper.book().allKeys
            if (CcStringUtil.checkListNotEmpty(allKeys)) {
                val size = allKeys.size
                for (i in 0 until size) {
                    if (allKeys[i] == "firstopen"
                        || allKeys[i] == "deviceToken"
                        || allKeys[i].length == 3
                    ) {

                    } else {
                        Paper.book().delete(allKeys[i])
                    }
                }
            }

            // After the session is cleared, the caller hears about the login-out through
            // result_error_local, with resCode as arg1 and resMsg as obj.
            httpHandler.errorCode = Error_Result_out_login
            httpHandler.obtainMessage(HttpHandler.result_error_local, resCode, 0, resMsg)
                .sendToTarget()
        } else {
            httpHandler.errorCode = Error_Result_error
            httpHandler.obtainMessage(HttpHandler.result_error, resCode, 0, resMsg)
                .sendToTarget()
        }
    }

    /**
     * For success, hands data over unchanged under result_flag. Depending on the reply it may be a
     * JSONObject, JSONArray, string, number or null, so receivers have to check its type.
     */
    private fun doResult(resCode: Int, resMsg: String, data: Any?, httpHandler: HttpHandler) {
        if (resCode == ResultCode.result_success) {
            httpHandler.errorCode = Error_Success
            httpHandler.obtainMessage(HttpHandler.result_flag, data).sendToTarget()
        } else if (resCode == ResultCode.result_nodata) {
            httpHandler.errorCode = Error_Result_none
            httpHandler.obtainMessage(HttpHandler.result_error, resCode, 0, resMsg)
                .sendToTarget()
        } else if (resCode == ResultCode.result_login_out) {
            exitUserInfo()
            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                override fun onSuccess() {}
                override fun onError(code: Int, desc: String?) {}
            })

            // Same retention rule as doObject: firstopen, deviceToken and keys of length 3 are
            // kept, and all others are deleted.
            val allKeys = Paper.book().allKeys
            if (CcStringUtil.checkListNotEmpty(allKeys)) {
                val size = allKeys.size
                for (i in 0 until size) {
                    if (allKeys[i] == "firstopen"
                        || allKeys[i] == "deviceToken"
                        || allKeys[i].length == 3
                    ) {

                    } else {
                        Paper.book().delete(allKeys[i])
                    }
                }
            }
        } else {
            httpHandler.errorCode = Error_Result_error
            httpHandler.obtainMessage(HttpHandler.result_error, resCode, 0, resMsg)
                .sendToTarget()
        }
    }

    /**
     * For success, reads one field of data as a string and sends it under result_resultByCode.
     * With data {"url":"x"} and resultCode "url" the message carries x.
     */
    private fun doResultByCode(resCode: Int, resMsg: String, data: Any?,
                               resultCode: String?, httpHandler: HttpHandler) {
        if (resCode == ResultCode.result_success) {
            try {
                // Throws when data is not a JSON object or lacks the key. Android's getString
                // returns other value types, such as numbers, as their text.
                val string = JSONObject(data.toString()).getString(resultCode)
                httpHandler.errorCode = Error_Success
                httpHandler.obtainMessage(HttpHandler.result_resultByCode, string)
                    .sendToTarget()
            } catch (e: Exception) {
                // A missing key or non-object data is still reported as Error_Success, carrying an
                // empty string, so receivers cannot tell it apart from a real empty value.
                httpHandler.errorCode = Error_Success
                httpHandler.obtainMessage(HttpHandler.result_resultByCode, "")
                    .sendToTarget()
            }

        } else if (resCode == ResultCode.result_nodata) {
            httpHandler.errorCode = Error_Result_none
            httpHandler.obtainMessage(HttpHandler.result_error, resCode, 0, resMsg)
                .sendToTarget()
        } else if (resCode == ResultCode.result_login_out) {
            exitUserInfo()
            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                override fun onSuccess() {}
                override fun onError(code: Int, desc: String?) {}
            })

            // Same retention rule as doObject: firstopen, deviceToken and keys of length 3 are
            // kept.
            val allKeys = Paper.book().allKeys
            if (CcStringUtil.checkListNotEmpty(allKeys)) {
                val size = allKeys.size
                for (i in 0 until size) {
                    if (allKeys[i] == "firstopen"
                        || allKeys[i] == "deviceToken"
                        || allKeys[i].length == 3
                    ) {

                    } else {
                        Paper.book().delete(allKeys[i])
                    }
                }
            }
        } else {
            httpHandler.errorCode = Error_Result_error
            httpHandler.obtainMessage(HttpHandler.result_error, resCode, 0, resMsg)
                .sendToTarget()
        }
    }

    /**
     * For success, sends data re-serialised as text under result_json, so the receiver parses it
     * again itself. A JSONObject or JSONArray prints as compact JSON text.
     */
    private fun doJSONObject(resCode: Int, resMsg: String, data: Any?, httpHandler: HttpHandler) {
        if (resCode == ResultCode.result_success) {
            httpHandler.errorCode = Error_Success
            httpHandler.obtainMessage(HttpHandler.result_json, data.toString()).sendToTarget()
        } else if (resCode == ResultCode.result_nodata) {
            httpHandler.errorCode = Error_Result_none
            httpHandler.obtainMessage(HttpHandler.result_error, resCode, 0, resMsg)
                .sendToTarget()
        } else if (resCode == ResultCode.result_login_out) {
            exitUserInfo()
            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                override fun onSuccess() {}
                override fun onError(code: Int, desc: String?) {}
            })

            // Same retention rule as doObject: firstopen, deviceToken and keys of length 3 are
            // kept.
            val allKeys = Paper.book().allKeys
            if (CcStringUtil.checkListNotEmpty(allKeys)) {
                val size = allKeys.size
                for (i in 0 until size) {
                    if (allKeys[i] == "firstopen"
                        || allKeys[i] == "deviceToken"
                        || allKeys[i].length == 3
                    ) {

                    } else {
                        Paper.book().delete(allKeys[i])
                    }
                }
            }
        } else {
            httpHandler.errorCode = Error_Result_error
            httpHandler.obtainMessage(HttpHandler.result_error, resCode, 0, resMsg)
                .sendToTarget()
        }
    }

    /**
     * GET请求
     */
    fun get(httpHandler: HttpHandler): HttpUtils {
        // Sends no body: params appear only in this log line, so any query has to be part of url
        // already.
        XLogUtil.E("httpUtils get请求", tag + "__httpUtils   get__" + mode + "__: " + url + "?" + params)
        if (!CcStringUtil.checkNotEmpty(url)) {
            httpHandler.errorCode = Error_Params
            httpHandler.obtainMessage(this.handlerWhat).sendToTarget()
        } else {
            httpHandler.errorCode = Error_Unknow
            ThreadPoolUtils.execute(object : Runnable {
                override fun run() {
                    // getJson returns null on the same failures as postJson, which are reported
                    // here as Error_TimeOut.
                    val connection = getJson(url)
                    if (connection == null) {
                        XLogUtil.E(
                            "httpUtils get请求",
                            tag + "__httpUtils  get__" + mode + "__: " + url + "_____conn is out"
                        )
                        httpHandler.errorCode = Error_TimeOut
                        httpHandler.obtainMessage(handlerWhat).sendToTarget()
                        return
                    }
                    // Any exception, including runtime exceptions from the mode handlers, is
                    // caught here as in post and reported to the handler.
                    try {
                        val bb = CcStreamUtil.stream2bytes(connection)
                        val str = String(bb)
                        if (!CcStringUtil.checkNotEmpty(str)) {
                            httpHandler.errorCode = Error_Read
                            httpHandler.obtainMessage(handlerWhat).sendToTarget()
                        } else {
                            XLogUtil.E("httpUtils", tag + "__httpUtils  get__" + mode + "__: " + "result = " + str)
                            try {
                                val json = JSONObject(str)
                                val resCode = json.optInt("resCode")
                                val resMsg = json.optString("resMsg")
                                var data: Any? = ""

                                try {
                                    data = json.opt("data")

                                } catch (e: JSONException) {

                                }

                                if (CcStringUtil.checkNotEmpty(successMsg)) {
                                    httpHandler.setSuccessMsg(true, successMsg)
                                }

                                when (mode) {
                                    HttpUtils.Mode.List -> doList(resCode, resMsg, data, httpHandler)

                                    HttpUtils.Mode.Object -> doObject(resCode, resMsg, data, httpHandler)

                                    HttpUtils.Mode.Flag -> doResult(resCode, resMsg, data, httpHandler)

                                    HttpUtils.Mode.SingleParams -> doResultByCode(resCode, resMsg, data, resultCode, httpHandler)

                                    HttpUtils.Mode.JsonObject -> doJSONObject(resCode, resMsg, data, httpHandler)
                                }

                            } catch (ex: JSONException) {
                                httpHandler.errorCode = Error_Result_Parsr_error
                                httpHandler.obtainMessage(handlerWhat).sendToTarget()
                            }

                        }
                    } catch (e: Exception) {
                        httpHandler.errorCode = Error_Unknow
                        httpHandler.obtainMessage(handlerWhat).sendToTarget()
                        e.printStackTrace()
                    }

                }
            })
        }
        return this
    }

    /**
     * Fetches url with GET and passes the raw body back without JSON parsing or mode handling.
     * Success arrives as what 0 with the body string as obj. Failures arrive as
     * HttpHandler.result_error_local with no error code, since a plain Handler has no errorCode
     * field.
     */
    fun getNoDeal(handler: Handler) {
        XLogUtil.E("httpUtils get请求", "${tag}__httpUtils   get__$mode" + "__: " + url + "?" + params)
        if (!CcStringUtil.checkNotEmpty(url)) {
            handler.obtainMessage(HttpHandler.result_error_local).sendToTarget()
        } else {
            ThreadPoolUtils.execute(object : Runnable {
                override fun run() {
                    val connection = getJson(url)
                    if (connection == null) {
                        XLogUtil.E("httpUtils get请求", "${tag}__httpUtils  get__$mode" + "__: " + url + "_____conn is out" )
                        handler!!.obtainMessage(HttpHandler.result_error_local).sendToTarget()
                        return
                    }
                    // Only IOException is caught around the read.
                    try {
                        val bb = CcStreamUtil.stream2bytes(connection)
                        val str = String(bb)
                        if (!CcStringUtil.checkNotEmpty(str)) {
                            handler.obtainMessage(HttpHandler.result_error_local).sendToTarget()
                        } else {
                            XLogUtil.E("httpUtils", "${tag}__httpUtils  post__$mode" + "__: " + "result = " + str)
                            handler.obtainMessage(0, str).sendToTarget()
                        }
                    } catch (e: IOException) {
                        handler.obtainMessage(HttpHandler.result_error_local).sendToTarget()
                        e.printStackTrace()
                    }

                }
            })
        }
    }

    //--------------------------------------------------------------------------------------------

    /**
     * POST 请求
     */
    @Synchronized
    fun postJson(jsonParam: JSONObject?, urlPath: String): InputStream? {
        var conn: HttpURLConnection? = null
        var inputStream: InputStream? = null
        try {
            val url = URL(urlPath)
            conn = url.openConnection() as HttpURLConnection
            conn!!.doOutput = true
            conn!!.doInput = true
            conn!!.requestMethod = "POST"
            conn!!.useCaches = false//不缓冲
            //设置该HttpURLConnection实例是否自动执行重定向
            conn!!.instanceFollowRedirects = true
            conn!!.connectTimeout = connectTimeout
            conn!!.readTimeout = timeOut
            // The charset travels in its own Charset header rather than as a parameter of
            // Content-Type.
            conn!!.setRequestProperty("Content-Type", "application/json")
            conn!!.setRequestProperty("Connection", "Keep-Alive")
            conn!!.setRequestProperty("Charset", "UTF-8")
            var token = ""
            var userId = ""
            // Credentials come from the Paper entry userInfos when present. After a login-out
            // clears Paper, both headers are sent as empty strings.
            if (Paper.book().exist("userInfos")) {
                val user = Paper.book().read<UserInfo>("userInfos") as UserInfo
                token = user.token
                userId = user.id
            }
            conn!!.setRequestProperty("token", token)
            conn!!.setRequestProperty("userId",userId)
            val out = DataOutputStream(conn!!.outputStream)
            // A null jsonParam is written as the text null, since Kotlin's toString on null gives
            // that. toByteArray encodes as UTF-8.
            val bytes = jsonParam.toString().toByteArray()
            out.write(bytes)
            out.flush()
            out.close()
            // Reading responseCode completes the request. Any other status, including other 2xx
            // codes, is only logged, and the method returns null.
            if (conn!!.responseCode == 200) {
                inputStream = conn!!.inputStream
            } else {
                XLogUtil.E("httpUtils error", "errorUrl = " + urlPath + " __errorCode = " + conn!!.responseCode)
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: ProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Disconnects only on failure; on success the returned stream still depends on the
            // live connection.
            if (inputStream == null) conn?.disconnect()
        }

        return inputStream
    }

    /**
     * GET 请求
     */
    @Synchronized
    fun getJson(urlPath: String): InputStream? {
        var conn: HttpURLConnection? = null
        var inputStream: InputStream? = null
        try {
            val url = URL(urlPath)
            conn = url.openConnection() as HttpURLConnection
            conn!!.requestMethod = "GET"
            conn!!.useCaches = false//不缓冲
            //设置该HttpURLConnection实例是否自动执行重定向
            conn!!.instanceFollowRedirects = true
            conn!!.connectTimeout = connectTimeout
            conn!!.readTimeout = timeOut
            XLogUtil.E("httpUtils get请求", tag + "__httpUtils  get__" + mode + "__: " + url)//输出请求链接
            if (conn!!.responseCode == 200) {
                inputStream = conn!!.inputStream
            } else {
                XLogUtil.E("httpUtils error", "errorUrl = " + urlPath + " __ errorCode = " + conn!!.responseCode)
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: ProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (inputStream == null) conn?.disconnect()
        }

        return inputStream
    }
    //--------------------------------------------------------------------------------------------

    /**
     * 转换为类对象
     */
    fun <T> getObject(jsonString: String, cls: Class<T>): T? {
        var t: T? = null
        try {
            val gson = Gson()
            t = gson.fromJson(jsonString, cls)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return t
    }

    /**
     * 读取list
     */
    fun <T> getObjectList(jsonString: String, cls: Class<T>, resultCode: String = ""): ArrayList<T> {
        val list = ArrayList<T>()
        val gson = Gson()
        val parser = JsonParser()
        var array = JsonArray()
        if (resultCode != "") {
            var obj: JSONObject
            obj = JSONObject(jsonString)
            // A missing key gives an empty string, which does not parse to an array, so the call
            // throws.
            var str = obj.optString(resultCode)
            array = parser.parse(str).asJsonArray
        } else {
            array = parser.parse(jsonString).asJsonArray
        }
        // Each element is converted separately with Gson, keeping the array's order.
        for (elem in array) {
            list.add(gson.fromJson(elem, cls))
        }
        return list
    }

    /**
     * Like getObjectList but follows a path of keys. A one-key path such as ["rows"] behaves like
     * getObjectList with "rows", and an empty path reads jsonString as the array.
     */
    fun <T> getObjectListByResultCodes(jsonString: String, cls: Class<T>, resultCodes: Array<String> = arrayOf()): ArrayList<T> {
        val list = ArrayList<T>()
        val gson = Gson()
        val parser = JsonParser()
        var array = JsonArray()
        if (resultCodes.size > 0) {
            var obj: JSONObject
            obj = JSONObject(jsonString)
            var str = ""
            // Each key except the last steps into a nested object, and the last key's value is
            // parsed. With resultCodes ["a","b"] the array comes from obj["a"]["b"].
            for ((index, strcode) in resultCodes.withIndex()) {
                // getJSONObject throws JSONException when an intermediate key is missing or not an
                // object. The final key uses optString, so a missing array ends in a Gson parse
                // failure instead.
                if (index < resultCodes.size - 1) obj = obj.getJSONObject(strcode) else str = obj.optString(strcode)
            }
            array = parser.parse(str).asJsonArray
        } else {
            array = parser.parse(jsonString).asJsonArray
        }
        for (elem in array) {
            list.add(gson.fromJson(elem, cls))
        }
        return list
    }

    companion object {
        private val CHARSET = "utf-8"
    }
}
