/*
 * Shows a nine-cell strip of day numbers above a vertical list of the user's events, and a tap on
 * a day scrolls the list to that day. getData gathers the cells into three parallel arrays and
 * requests the events. The response handler stores them in _list and calls setMyData, which builds
 * _title_list, highlights cell 7 and attaches the adapter. onClick, setTitleBg and setListPosition
 * all read _title_list by cell index, so setMyData must run before them; onClick checks this by
 * requiring nine titles.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.myweek

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

import kotlinx.android.synthetic.main.tm_new_myweek_activity.*

class NewMyWeekActivity : BaseActivity(), View.OnClickListener {
    // Created in setMyData, so it stays null until events arrive.
    var layoutManager: LinearLayoutManager? = null
    // Cell containers indexed 0 to 8. Index i matches the same i in the title array, the dot array
    // and _title_list.
    var _tm_item_new_week_layout: Array<LinearLayout?>? = null
    var _tm_item_new_week_title: Array<TextView?>? = null
    // Marker views shown under a day when that day has an event.
    var _tm_item_new_week_title_view: Array<View?>?= null
    // Holds nine entries, cell 0 first, and is rebuilt on each call to setMyData.
    var _title_list:ArrayList<NewMyWeekTitleModel> = ArrayList()
    // Events from the last response; positions in this list are the adapter positions used for
    // scrolling.
    var _list:ArrayList<SingleEvent> = ArrayList()
    override fun setRootView() {
        setContentView(R.layout.tm_new_myweek_activity)
    }
    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("我的一周")
    }

    override fun initDefaultData(intent: Intent?) {
    }

    override fun getData() {
        // The three arrays must keep the same length and order, because setTitleBg walks indices 0
        // to 8 across all of them.
        _tm_item_new_week_layout =  arrayOf(tm_item_new_week_layout1,tm_item_new_week_layout2,tm_item_new_week_layout3,tm_item_new_week_layout4,tm_item_new_week_layout5,tm_item_new_week_layout6,tm_item_new_week_layout7,tm_item_new_week_layout8,tm_item_new_week_layout9)
        _tm_item_new_week_title =  arrayOf(tm_item_new_week_title1,tm_item_new_week_title2,tm_item_new_week_title3,tm_item_new_week_title4,tm_item_new_week_title5,tm_item_new_week_title6,tm_item_new_week_title7,tm_item_new_week_title8,tm_item_new_week_title9)
        _tm_item_new_week_title_view = arrayOf(tm_item_new_week_title_view1,tm_item_new_week_title_view2,tm_item_new_week_title_view3,tm_item_new_week_title_view4,tm_item_new_week_title_view5,tm_item_new_week_title_view6,tm_item_new_week_title_view7,tm_item_new_week_title_view8,tm_item_new_week_title_view9)
        // Only cells 1 to 7 get a click listener; cells 0 and 8 are never tappable.
        tm_item_new_week_layout2.setOnClickListener(this)
        tm_item_new_week_layout3.setOnClickListener(this)
        tm_item_new_week_layout4.setOnClickListener(this)
        tm_item_new_week_layout5.setOnClickListener(this)
        tm_item_new_week_layout6.setOnClickListener(this)
        tm_item_new_week_layout7.setOnClickListener(this)
        tm_item_new_week_layout8.setOnClickListener(this)
        getMyweekData()
    }

    // Layout number k+1 maps to cell index k. For example, tm_item_new_week_layout4 highlights
    // cell 3 and scrolls to that cell's first event.
    override fun onClick(v: View?) {
        // Titles are only filled by setMyData, so taps before the events load are ignored.
        if (_title_list.size < 9) return
        if (v == tm_item_new_week_layout2){
            setTitleBg(1)
            layoutManager?.scrollToPosition(setListPosition(1))
            XLogUtil.E("com.pelnemex",setListPosition(1).toString())
        }else if (v == tm_item_new_week_layout3){
            setTitleBg(2)
            layoutManager?.scrollToPosition(setListPosition(2))
            XLogUtil.E("com.pelnemex",setListPosition(2).toString())
        }else if (v == tm_item_new_week_layout4){
            setTitleBg(3)
            layoutManager?.scrollToPosition(setListPosition(3))
            XLogUtil.E("com.pelnemex",setListPosition(3).toString())
        }else if (v == tm_item_new_week_layout5){
            setTitleBg(4)
            layoutManager?.scrollToPosition(setListPosition(4))
            XLogUtil.E("com.pelnemex",setListPosition(4).toString())
        }else if (v == tm_item_new_week_layout6){
            setTitleBg(5)
            layoutManager?.scrollToPosition(setListPosition(5))
            XLogUtil.E("com.pelnemex",setListPosition(5).toString())
        }else if (v == tm_item_new_week_layout7){
            setTitleBg(6)
            layoutManager?.scrollToPosition(setListPosition(6))
            XLogUtil.E("com.pelnemex",setListPosition(6).toString())
        }else if (v == tm_item_new_week_layout8){
            setTitleBg(7)
            layoutManager?.scrollToPosition(setListPosition(7))
            XLogUtil.E("com.pelnemex",setListPosition(7).toString())
        }
    }
    // Linear search for the first event whose day equals the day number shown in cell num, which
    // is that day's first row in the list. Returns 999 when no event matches. daystring must hold
    // a number, or toInt throws.
    fun setListPosition(num:Int):Int{
        for (i in 0 until _list.size){
            if (_list[i].day  == _title_list.get(num).daystring!!.toInt()){
                return i
            }
        }
        return 999
    }
    /**
     * 获取我的一周事件
     */
    fun getMyweekData(){
        // Posts userId and expects a list of SingleEvent in msg.obj. Empty or failed responses
        // leave the current list and titles unchanged.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090)+"userinfo/myweek")
                .setParams("userId",userId)
                .setMode(HttpUtils.Mode.List)
                .setClass(SingleEvent::class.java)
                .post(object : HttpHandler(){
                    override fun dealMessage(msg: Message) {
                        // Assigning the field before setMyData keeps onClick's position lookup on
                        // the same list the adapter shows.
                        _list = msg.obj as ArrayList<SingleEvent>
                        setMyData(_list)
                    }
                    override fun hasNoData() {
                    }
                    override fun hasError() {
                    }
                })
    }
    fun setTitleBg(type:Int){
        // Rewrites all nine cells on every call, so the previous highlight is cleared without
        // tracking which cell it was.
        for (i in 0..8){
            XLogUtil.E("com.pelnemex",i.toString())
            _tm_item_new_week_title!![i]?.text = _title_list[i].daystring.toString()
            // The cell at position type is highlighted. This compares cell positions, not day
            // numbers.
            if (i == type){
                _tm_item_new_week_layout?.get(i)?.background = resources.getDrawable(R.drawable.bg_calendar_pannel1)
                _tm_item_new_week_title?.get(i)?.setTextColor(resources.getColor(R.color.text_default55))
            }else{
                // Unselected edge cells keep their background and get their own text colour, while
                // cells 1 to 7 lose the background and turn white.
                if (i == 0 || i == 8){
                    _tm_item_new_week_title?.get(i)?.setTextColor(resources.getColor(R.color.text_default46))
                }else{
                    _tm_item_new_week_layout?.get(i)?.background = null
                    _tm_item_new_week_title?.get(i)?.setTextColor(resources.getColor(R.color.white))
                }
            }
            // hasevent must be non-null, or this throws.
            if (_title_list[i].hasevent!!){
                _tm_item_new_week_title_view!![i]?.visibility = View.VISIBLE
            }else _tm_item_new_week_title_view!![i]?.visibility = View.INVISIBLE
        }
    }
    fun setMyData(_list:ArrayList<SingleEvent>){
        // daylist holds each distinct day in first-seen order, and eventlist holds the eventid of
        // that day's first event, so both lists stay the same length. For example, days 3,3,5 with
        // ids 10,11,12 give [3,5] and [10,12].
        var daylist:ArrayList<Int> = ArrayList()
        var eventlist:ArrayList<Int> = ArrayList()
        daylist.clear()
        eventlist.clear()
        for (i in 0.._list.size - 1){
            if (daylist.contains(_list[i].day) == false){
                daylist.add(_list.get(i).day)
                eventlist.add(_list.get(i).eventid)
            }
        }
        _title_list.clear()
        var nowMonth = TimeDateUtil.getMonth()
        // Cells fill from the earliest offset. i=8 passes 1-8 = -7 and lands in cell 0, and i=0
        // passes 1 and lands in cell 8, so cell 7 gets offset 0.
        for (i in 8 downTo 0){
            // Only the last two decimal digits of getDiffDayInt are kept. That value is compared
            // with the event days and with getDay().
            var nextMonth = TimeDateUtil.getDiffDayInt(1 - i)%100
            var thisMonth = TimeDateUtil.getDiffDayInt(0 - i)%100
            if (thisMonth == 1){
                nowMonth = (nowMonth) % 12
            }
            // The second model flag marks a day that has events, and the third marks the cell
            // equal to getDay().
            if (daylist.contains(nextMonth)){
                if (TimeDateUtil.getDay() == nextMonth){
                    _title_list.add(NewMyWeekTitleModel(nextMonth.toString(),true,true))
                }else{
                    _title_list.add(NewMyWeekTitleModel(nextMonth.toString(),true,false))
                }
            }else{
                if (TimeDateUtil.getDay() == nextMonth){
                    _title_list.add(NewMyWeekTitleModel(nextMonth.toString(),false,true))
                }else{
                    _title_list.add(NewMyWeekTitleModel(nextMonth.toString(),false,false))
                }
            }
        }
        // Cell 7, the offset-0 cell, starts highlighted.
        setTitleBg(7)
        layoutManager = LinearLayoutManager(this)
        tm_new_week_cont_list.layoutManager = layoutManager
        layoutManager?.orientation = LinearLayoutManager.VERTICAL
        // The adapter gets each day's first event id alongside the full event list.
        val adapter = MyWeekActivityAdapter(baseContext,  _list, eventlist)
        tm_new_week_cont_list.adapter = adapter
    }
}
