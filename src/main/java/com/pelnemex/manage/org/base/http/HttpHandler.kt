/*
 * An abstract Android Handler that turns a response Message into callbacks. handleMessage reads
 * errorCode, which must be set before the message is handled, together with msg.arg1 and msg.what.
 * It shows toasts through CcViewInject as the flags allow and dismisses the optional dialog. It
 * then calls dealMessage on success, hasNoData on an empty result, or catchError and the hasError
 * hooks otherwise, and finally calls finalMessage. The setters return this so flags can be
 * chained, and the parsing helpers turn msg.obj or JSON strings into lists, objects or JSONObjects
 * for subclasses.
 */
package com.pelnemex.manage.org.base.http

import android.app.Dialog
import android.os.Handler
import android.os.Message

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.pelnemex.manage.org.base.circle.app.CcViewInject
import com.pelnemex.manage.org.base.circle.util.CcStringUtil

import org.json.JSONException
import org.json.JSONObject

abstract class HttpHandler
@JvmOverloads constructor(private var dialog: Dialog? = null, var objects: Array<Any>? = null) : Handler() {
    var isShowSuccessMsg: Boolean = false
    var isSuccessDisMiss = true
    var isFailDisMiss = true
    var isShowError = true
    var isShowHttpError = true
    var isShowLocalError = true
    var isShowNoDataError = true
    var successMsg = ""
    // An arg1 equal to this value forces the no-data path whatever errorCode holds; the default is
    // 200000.
    var noDataResCode = 200000
    // When this is null, handleMessage sends the message to catchError.
    var errorCode: ErrorCode? = null
    // Reset to false at the start of every handleMessage and set to true only on the Error_Success
    // branch, so it reflects the last message handled.
    var success = false
    var arg1 = 0
    var arg2 = 0
    var arg3 = 0

    // A toast appears only when the flag is true and the text passes checkNotEmpty.
    fun setSuccessMsg(isShowSuccessMsg: Boolean = false, successMsg: String = ""): HttpHandler {
        this.isShowSuccessMsg = isShowSuccessMsg
        this.successMsg = successMsg
        return this
    }

    fun setIsSuccessDisMiss(isDisMiss: Boolean = true): HttpHandler {
        this.isSuccessDisMiss = isDisMiss
        return this
    }

    fun setIsFailDisMiss(isDisMiss: Boolean = true): HttpHandler {
        this.isFailDisMiss = isDisMiss
        return this
    }

    fun setIsShowError(isShowError: Boolean = true): HttpHandler {
        this.isShowError = isShowError
        return this
    }

    fun setIsShowHttpError(isShowError: Boolean = true): HttpHandler {
        this.isShowHttpError = isShowError
        return this
    }

    fun setIsShowLocalError(isShowError: Boolean = true): HttpHandler {
        this.isShowLocalError = isShowError
        return this
    }

    // Affects only the toast on the no-data branch; hasNoData is called either way.
    fun setShowNoDataError_2(isShowNoDataError: Boolean = true): HttpHandler {
        this.isShowNoDataError = isShowNoDataError
        return this
    }

    fun setNoDataCode(resCode: Int = 200000): HttpHandler {
        this.noDataResCode = resCode
        return this
    }

    // Starts as the constructor's objects and is replaced by setArgs; setArgs does not update the
    // public objects property.
    private var `object`: Array<Any>? = this.objects

    fun setArgs(`object`: Array<Any>): HttpHandler {
        this.`object` = `object`
        return this
    }

    // With a two-element array, position 2 returns null, and so does any position when no array is
    // set. The cast to T is unchecked.
    fun <T> getArgs(position: Int): T? {
        if (`object`?.size?.let { position < it } == true) {
            return `object`?.get(position) as T?
        }
        return null
    }

    fun setDialog(dialog: Dialog?): HttpHandler {
        this.dialog = dialog
        return this
    }

    // Does nothing when no dialog is set or the dialog is not showing.
    fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        success = false
        // A response code equal to noDataResCode is handled as an empty result
        if (noDataResCode == msg.arg1) {
            // Overrides any errorCode already set, and what becomes result_error so the toast
            // below shows msg.obj.
            errorCode = ErrorCode.Error_Result_none
            msg.what = result_error
        }
        // A null errorCode, and every code other than the two handled below, goes to catchError.
        if (errorCode != null) {
            when (errorCode) {
                ErrorCode.Error_Success -> {
                    success = true
                    if (isShowSuccessMsg) {
                        if (CcStringUtil.checkNotEmpty(successMsg)) {
                            CcViewInject.toast(successMsg)
                        }
                    }
                    if (isSuccessDisMiss) {
                        dismissDialog()
                    }
                    dealMessage(msg)
                }
                ErrorCode.Error_Result_none -> {
                    // Both isShowError and isShowNoDataError must allow the toast, and the
                    // isShowHttpError or isShowLocalError flag that matches msg.what must allow it
                    // too.
                    if (isShowError && isShowNoDataError) {
                        if (msg.what == result_error) {
                            if (isShowHttpError) {
                                CcViewInject.toast(msg.obj.toString())
                            }
                        } else if (msg.what == result_error_local) {
                            if (isShowLocalError) {
                                CcViewInject.toast(errorCode!!.toString())
                            }
                        }
                    }
                    if (isFailDisMiss) {
                        dismissDialog()
                    }
                    // A no-data result calls hasNoData, and neither hasError overload runs.
                    hasNoData()
                }
                else -> catchError(msg)
            }
        } else {
            catchError(msg)
        }
        // Runs after every branch, including success.
        finalMessage(msg)
    }

    // The element type is not checked, so a wrong T surfaces only when an element is used.
    protected fun <T> getList(msg: Message): List<T>? {
        return if (msg.obj != null) {
            msg.obj as List<T>
        } else null
    }

    protected fun <T> getObject(msg: Message): T? {
        return if (msg.obj != null) {
            msg.obj as T
        } else null
    }

    @Throws(JSONException::class)
    protected fun getJsonObject(msg: Message): JSONObject? {
        return if (msg.obj != null) {
            JSONObject(msg.obj.toString())
        } else null
    }

    @Throws(JSONException::class)
    fun <T> getList(jsonString: String, cls: Class<T>, resultCode: String = ""): ArrayList<T> {
        val list = ArrayList<T>()
        val gson = Gson()
        var array = JsonArray()
        val parser = JsonParser()
        if ("" != resultCode) {
            array = parser.parse(JSONObject(jsonString).optString(resultCode)).asJsonArray
        } else {
            array = parser.parse(jsonString).asJsonArray
        }
        for (elem in array) {
            list.add(gson.fromJson(elem, cls))
        }
        return list
    }

    // Prints the stack trace and returns null instead of throwing when Gson cannot parse the
    // string.
    fun <T> getObject(jsonString: String, cls: Class<T>): T? {
        try {
            val gson = Gson()
            return gson.fromJson(jsonString, cls) as T
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // For result_error_local the toast shows errorCode's toString, which is "null" when errorCode
    // was never set. Both hasError overloads run, the no-argument one first.
    fun catchError(msg: Message) {
        if (isFailDisMiss) {
            dismissDialog()
        }
        if (isShowError) {
            if (msg.what == result_error) {
                if (isShowHttpError) {
                    CcViewInject.toast(msg.obj.toString())
                }
            } else if (msg.what == result_error_local) {
                if (isShowLocalError) {
                    CcViewInject.toast(errorCode.toString())
                }
            }
        }
        hasError()
        hasError(msg)
    }

    // Receives the message on success, after the optional toast and the dialog dismissal.
    abstract fun dealMessage(msg: Message)

    // An empty hook that subclasses may override; handleMessage calls it last.
    open fun finalMessage(msg: Message) {}

    abstract fun hasNoData()

    abstract fun hasError()

    // An optional hook that gives subclasses the failed message itself.
    open fun hasError(msg: Message) {}

    // Values for Message.what; handleMessage and catchError only compare against result_error and
    // result_error_local.
    companion object {
        internal var result_error = -1
            private set
        internal var result_error_local = -2
            private set
        internal var result_obj = 1
            private set
        internal val result_list = 0
        internal var result_flag = 2
            private set
        internal var result_resultByCode = 3
            private set
        internal var result_json = 4
            private set
    }
}
