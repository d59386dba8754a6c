/*
 * Binds each SingleEvent to a tm_tongji2 row for a weekly list, showing the event name, its
 * start-end time, its address and an icon picked by event type. The caller passes in the ids of
 * the events that open a day, and only those rows also show the date and weekday header.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.myweek

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.main.fragment.home_child.Util.setChangeTime2
import com.pelnemex.manage.org.main.fragment.home_child.Util.setNumToCN
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

class MyWeekActivityAdapter : SuperAdapter<SingleEvent>{
    /**
     * Holds the event ids whose rows show the day header, matched against SingleEvent.eventid.
     */
    var _isFirstEventDay : ArrayList<Int>
    /**
     * Indexed directly by SingleEvent.type, so the type must be 0 to 7, or the lookup throws.
     */
    var _image_list : Array<Int>? = arrayOf(R.mipmap.item_my_week_0,R.mipmap.item_my_week_1,R.mipmap.item_my_week_2,R.mipmap.item_my_week_3,R.mipmap.item_my_week_4,R.mipmap.item_my_week_5,R.mipmap.item_my_week_6,R.mipmap.item_my_week_7)
    constructor(context: Context, items: List<SingleEvent>, _isFirstEventDay : ArrayList<Int>) : super(context, items, R.layout.tm_tongji2) {
        this._isFirstEventDay = _isFirstEventDay
    }
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, data: SingleEvent?) {
        helper?.setText(R.id.tm_myweek_event_name,data?.eventName)
        // the date header is shown only for the first event of each day
        if(_isFirstEventDay.contains(data?.eventid)){
            helper?.setViewVisible(R.id.tm_tongji_layout,View.VISIBLE)
            helper?.setText(R.id.tm_tongji_date,setChangeTime2(data?.year!!,data!!.month,data.day).toString())
            // Packs the date into a yyyymmdd integer before asking TimeDateUtil for the weekday
            // number.
            helper?.setText(R.id.tm_tongji_week,"星期"+setNumToCN(TimeDateUtil.getDayOfWeek(data!!.year * 10000 + data.month * 100 + data.day)))
        }else{
            // GONE rather than INVISIBLE, so a recycled row leaves no blank header space.
            helper?.setViewVisible(R.id.tm_tongji_layout,View.GONE)
        }
        // The !! assertions throw if either the start time or the end time is null.
        helper?.setText(R.id.tm_myweek_event_time,(setChangeTime2(data?.starttime!!)).toString()+'-'+setChangeTime2(data?.endtime!!))
        helper?.setText(R.id.tm_myweek_event_place,data?.address)
        helper?.setImageResource(R.id.tm_tongji_image,_image_list!![data?.type!!])
    }
}
