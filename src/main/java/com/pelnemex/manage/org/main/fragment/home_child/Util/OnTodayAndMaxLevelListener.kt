/*
 * Declares a callback that receives the dotted day labels and matching top levels from
 * getTodayAndMaxLevel.
 */
package com.pelnemex.manage.org.main.fragment.home_child.Util

interface OnTodayAndMaxLevelListener {
    fun TodayAndMaxLevelListener(_list_select_day: ArrayList<String>, _list_select_day_type: ArrayList<Int>)
}
