/*
 * Declares a one-method callback that receives a list of SingleEvent objects.
 */
package com.pelnemex.manage.org.main.fragment.home_child.Util

import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

interface OnEventAndSortListener {
    fun EventAndSortLinsterCallback(_list: ArrayList<SingleEvent>)
}
