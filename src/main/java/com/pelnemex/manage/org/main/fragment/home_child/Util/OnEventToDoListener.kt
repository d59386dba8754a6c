/*
 * Declares a callback that toShowUI and getHttpData use to pass one SingleEvent.
 */
package com.pelnemex.manage.org.main.fragment.home_child.Util

import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

interface OnEventToDoListener {
    fun EventToDoListenerCallback(_singleEvent: SingleEvent)
}
