/*
 * Wraps Paper key-value storage in read/write helpers: an empty namespace selects the unnamed
 * book, and any other string selects the book of that name. On top of these, the logged-in user is
 * kept under "userInfos" in the unnamed book, and its id is mirrored under "id" in the book named
 * "default". The reflective getter reads one declared field of the stored user by name. The
 * reflective setter changes one field and writes the whole object back. The remaining helpers fill
 * a TextView with a fallback text or wrap HTML fragments in a page with viewport and CSS rules.
 */
package com.pelnemex.manage.org.base.commom

import android.widget.TextView

import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.web.HtmlView

import io.paperdb.Paper

/**
 * Reads from the unnamed Paper book and returns o when the key is absent.
 */
fun <T> read(valueName: String, o: Any?): T? {
    return read("", valueName, o)
}

/**
 * Because "" selects the unnamed book, "" and "default" name two different stores.
 */
fun <T> read(namespace: String, valueName: String, o: Any?): T? {
    return if ("" == namespace) {
        Paper.book().read<T>(valueName, o as T?)
    } else {
        Paper.book(namespace).read<T>(valueName, o as T?)
    }
}

fun <T> write(valueName: String, value: T) {
    write("", valueName, value)
}

fun <T> write(namespace: String, valueName: String, value: T) {
    if ("" == namespace) {
        Paper.book().write(valueName, value)
    } else {
        Paper.book(namespace).write(valueName, value)
    }
}

/**
 * Uses the book literally named "default", not the unnamed book that read(valueName, o) uses.
 */
fun <T> readDefault(valueName: String, o: Any): T? {
    return read("default", valueName, o)
}

fun <T : Any> writeDefault(valueName: String, value: T) {
    write("default", valueName, value)
}

/**
 * Read from storage on every access; null when no user has been saved.
 */
val userInfo: UserInfo?
    get() = read("userInfos", null)

/**
 * Copies the id into the "default" book so code that needs only the id can get it through
 * readDefault("id", ...).
 */
fun setUserInfo(userInfo: UserInfo) {
    Paper.book().write("userInfos", userInfo)
    writeDefault("id", userInfo.id)
}

/**
 * The mirrored id is overwritten with an empty string rather than deleted, so readDefault("id",
 * fallback) returns that empty string and not the fallback.
 */
fun exitUserInfo() {
    Paper.book().delete("userInfos")
    writeDefault("id", "")
}

/**
 * Looks the field up by its declared name on the stored user's runtime class, so an unknown key
 * throws NoSuchFieldException. The cast to T is unchecked. Returns null when no user is stored.
 */
@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun <T> getUserInfoValue(key: String): T? {
    val userInfo = userInfo
    if (userInfo != null) {
        val field_setUserId = userInfo!!.javaClass.getDeclaredField(key)
        if (field_setUserId != null) {
            field_setUserId!!.setAccessible(true)
            return field_setUserId!!.get(userInfo) as T
        }
    }
    return null
}

/**
 * Sets the field on the user read from storage, then saves the whole object through setUserInfo,
 * which also rewrites the mirrored id. Does nothing when no user is stored.
 */
@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun setUserInfoValue(key: String, value: Any) {
    val userInfo = userInfo
    if (userInfo != null) {
        val cls = userInfo!!.javaClass
        val field_setUserId = cls.getDeclaredField(key)
        if (field_setUserId != null) {
            field_setUserId!!.setAccessible(true)
            field_setUserId!!.set(userInfo, value)
        }

        setUserInfo(userInfo!!)
    }
}

/**
 * Shows _noDataStr whenever CcStringUtil.checkNotEmpty rejects _str.
 */
fun setNodataText(_str: String, _noDataStr: String, _text: TextView) {
    if (CcStringUtil.checkNotEmpty(_str)) {
        _text.text = _str
    } else {
        _text.text = _noDataStr
    }
}

/**
 * Strips padding and margin, stretches images to full width, and gives paragraphs grey text at
 * textSize px, so textSize 14 yields "font-size:14px". str is inserted as is and must already be
 * HTML.
 */
fun getHtmlText(str: String, textSize: Int = 12): String {
    val html = (
            "<html ><head><meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/><style> .contents{padding:0 !important;margin:0 !important;}"
                    + ".contents img{width:100%;height:auto;}" + ".contents p{padding:0 !important;margin:0 !important;font-size:" + textSize + "px !important;color:#666666}</style></head>" + "<body style='padding:0 !important;margin:0 !important;'><div class='contents' >" + str + "</div></body></html>")
    return html
}

fun setHtmlText(view: HtmlView, str: String) {
    val html = (
            "<html ><head><meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/><style> .contents{padding:0 !important;margin:0 !important;}"
                    + "" + ".contents img{width:100%;height:auto;}" + ".contents p{padding:0 !important;margin:0 !important;font-size:12px !important;color:#666666 !important}"
                    + "</style></head>" + "<body style='padding:0 !important;margin:0 !important;'><div class='contents' >" + str + "</div></body></html>")
    // Renders the page built by getHtmlText at the default size of 12.
    view.setHtml(getHtmlText(str))
}

/**
 * Passes textSize through to getHtmlText, so a two-argument call selects the overload above, which
 * has no default parameter.
 */
fun setHtmlText(view: HtmlView, str: String, textSize: Int = 12) {
    val html = (
            "<html ><head><meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/><style> .contents{padding:0 !important;margin:0 !important;}"
                    + ".contents img{width:100%;height:auto;}" + ".contents p{padding:0 !important;margin:0 !important;font-size:" + textSize + "px !important;color:#666666}</style></head>" + "<body style='padding:0 !important;margin:0 !important;'><div class='contents' >" + str + "</div></body></html>")
    view.setHtml(getHtmlText(str, textSize))
}

/**
 * Unlike getHtmlText, sets no padding, margin or colour; it styles only image width and paragraph
 * font size.
 */
fun getHtmlTextForWeb(str: String, textSize: Int = 12): String {
    val html = "<html ><head><meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/><style> " + ".contents img{width:100%;height:auto;}" + ".contents p{font-size:" + textSize + "px !important;}" + "</style></head>" + "<body><div class='contents' >" + str + "</div></body></html>"
    return html
}
