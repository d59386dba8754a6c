/*
 * Declares a callback that receives the sorted flag-nonzero events from getBottomEventList,
 * possibly empty.
 */
package com.pelnemex.manage.org.main.fragment.home_child.Util

import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

interface OnTodayPieViewListener {
    fun TodayPieViewListener(_mySingleEventlist: ArrayList<SingleEvent>?)
}
