/*
 * Declares a callback that toShowUI calls with type-3 events before the to-do callback.
 */
package com.pelnemex.manage.org.main.fragment.home_child.Util

import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

interface OnNowEventToDoListener {
    fun NowEventToDoListenerCallback(_singleEvent: SingleEvent)
}
