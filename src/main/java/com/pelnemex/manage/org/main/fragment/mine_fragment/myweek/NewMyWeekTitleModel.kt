/*
 * Holds one day's label for a week title row, with flags for an event and today.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.myweek

class NewMyWeekTitleModel(daystring: String, hasevent: Boolean, istoday: Boolean) {
        //日期
        var daystring: String? = daystring
        //是否有事件
        var hasevent: Boolean? = hasevent
        //是否是今天
        var istoday: Boolean? = istoday
}
