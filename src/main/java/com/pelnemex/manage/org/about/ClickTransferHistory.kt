/*
 * Holds a user id and a token given at construction and returns each to page JavaScript through
 * its own annotated getter.
 */
package com.pelnemex.manage.org.about

import android.webkit.JavascriptInterface

class ClickTransferHistory(userid : String, token : String) {
    private val t: String
    private val userId: String
    @JavascriptInterface
    fun getTheId(): String {
        return userId
    }

    @JavascriptInterface
    fun getTheToken(): String {
        return t
    }

    init {
        this.userId = userid
        t = token
    }
}
