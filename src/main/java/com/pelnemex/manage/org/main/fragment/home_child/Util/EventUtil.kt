/*
 * Keeps the home screen's day-event state in top-level variables and passes it to registered
 * listeners. getTodayAndMaxLevel scans Paper storage for 8-character day keys and reports the
 * highest event level of each day. getBottomEventList loads one day, keeps the events with a
 * nonzero flag in sorted order, and passes them to toShowUI and the pie listener. toShowUI picks
 * the first flag-1 event and, depending on getIsIntoEventType, sends either that event or a fixed
 * welcome event to the to-do listeners. getHttpData fetches the server's plans for the day key,
 * stores them in Paper when they are non-empty, and then runs getBottomEventList. Every list and
 * listener is a single shared slot, so each call clears and refills lists that earlier callers may
 * still hold.
 */
package com.pelnemex.manage.org.main.fragment.home_child.Util

import android.os.Message

import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.InitAppAndFiles
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.login.UpEventDataModel
import com.pelnemex.manage.org.main.fragment.home_child.model.DayEvents
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

import io.paperdb.Paper

/**
 * Holds the labels of days whose top event level is above zero, in the dotted form built by
 * getTodayAndMaxLevel. Index i matches index i of _list_select_day_type. The setter swaps the
 * reference, while getTodayAndMaxLevel clears and refills whichever list is current.
 */
private var _list_select_day = arrayListOf<String>();
fun get_list_select_day(): ArrayList<String> {
    return _list_select_day
}
fun set_list_select_day(value: ArrayList<String>) {
    _list_select_day = value
}
/**
 * Holds the highest event level for the day at the same index of _list_select_day.
 * getTodayAndMaxLevel adds to both lists together, so their sizes stay equal.
 */
private var _list_select_day_type = arrayListOf<Int>();
fun get_list_select_day_type(): ArrayList<Int> {
    return _list_select_day_type
}
fun set_list_select_day_type(value: ArrayList<Int>) {
    _list_select_day_type = value
}
/**
 * Snapshot of every Paper key taken by the last getTodayAndMaxLevel call; it is null until that
 * call runs.
 */
private var _keyList: List<String>? = null;
fun get_keyList(): List<String>? {
    return _keyList
}
fun set_keyList(value: List<String>?) {
    _keyList = value
}
/**
 * Every event of the day last loaded by getBottomEventList, including events with flag 0.
 */
private var _mySingleEventlist: ArrayList<SingleEvent>? = arrayListOf<SingleEvent>();
fun get_mySingleEventlist(): ArrayList<SingleEvent>? {
    return _mySingleEventlist
}
fun set_mySingleEventlist(value: ArrayList<SingleEvent>?) {
    _mySingleEventlist = value
}
/**
 * Rebuilds both day lists from every Paper key that is exactly 8 characters long, then hands both
 * lists to the level listener. Keys of any other length are skipped.
 */
fun getTodayAndMaxLevel() {
    _list_select_day.clear()
    _list_select_day_type.clear()
    _keyList = null
    _keyList = Paper.book().allKeys//获取所有key
    if (CcStringUtil.checkListNotEmpty(_keyList)) {
        for (i in 0 until _keyList!!.size) {
            if (_keyList!![i].length == 8) {
                // Assumes each 8-character key holds a DayEvents; the non-null assertion throws if
                // the read yields null.
                val _dayEventsTMP = Paper.book().read<DayEvents>(_keyList!!.get(i))!!
                // Starts at 0, so a day with no events, or with only levels of 0 or below, ends at
                // 0 and is left out. Levels 1, 3 and 2 give 3.
                var topLevel = 0
                for (i in 0 until _dayEventsTMP.mySingleEventList.size) {
                    if (_dayEventsTMP.mySingleEventList[i].level > topLevel) {
                        topLevel = _dayEventsTMP.mySingleEventList[i].level
                    }
                }
                // Dots are inserted at index 4 and then at index 7, where 7 already counts the
                // first dot. A key ABCDEFGH becomes ABCD.EFGH and then ABCD.EF.GH.
                val _dataTMP = StringBuffer(_keyList!!.get(i)).insert(4, ".").toString()
                val _data = StringBuffer(_dataTMP).insert(7, ".").toString()
                if (topLevel > 0) {
                    _list_select_day.add(_data)
                    _list_select_day_type.add(topLevel)
                }
            }
        }
    }
    // The listener receives the shared lists themselves, and the next call clears them, so the
    // listener must copy them if it needs to keep them.
    if (_todayAndMaxLevelListener != null) {
        _todayAndMaxLevelListener!!.TodayAndMaxLevelListener(_list_select_day, _list_select_day_type)
    }
}
/**
 * Holds the flag-nonzero events of the loaded day, sorted by SingleEvent's own ordering. This list
 * drives toShowUI and the pie listener.
 */
private var _mySingleEventlist_all_dtata_list: ArrayList<SingleEvent>? = arrayListOf<SingleEvent>();
fun get_mySingleEventlist_all_dtata_list(): ArrayList<SingleEvent>? {
    return _mySingleEventlist_all_dtata_list
}
fun set_mySingleEventlist_all_dtata_list(value: ArrayList<SingleEvent>?) {
    _mySingleEventlist_all_dtata_list = value
}
/**
 * Loads the events stored under the given day key into both shared lists. A missing key leaves
 * both lists empty, so toShowUI sends the welcome event and the pie listener gets an empty list.
 */
fun getBottomEventList(_day: String) {
    _mySingleEventlist?.clear()
    _mySingleEventlist_all_dtata_list?.clear()
    if (Paper.book().exist(_day)) {
        val book = Paper.book()
        val dayEvents = book.read<DayEvents>(_day)!!
        _mySingleEventlist_all_dtata_list!!.clear()
        if (CcStringUtil.checkListNotEmpty(dayEvents.mySingleEventList)) {
            _mySingleEventlist?.addAll(dayEvents.mySingleEventList)
            for (i in 0 until _mySingleEventlist!!.size){
                if (_mySingleEventlist!![i].flag != 0){
                    _mySingleEventlist_all_dtata_list?.add(_mySingleEventlist!![i])
                }
            }
            // Sorting needs SingleEvent to be Comparable, and the resulting order decides which
            // event toShowUI treats as first.
            _mySingleEventlist_all_dtata_list?.sort()
        }
    }
    toShowUI(_mySingleEventlist_all_dtata_list)
    if (_todayPieViewListener != null) {
        _todayPieViewListener!!.TodayPieViewListener(_mySingleEventlist_all_dtata_list)
    }
}
/**
 * Chooses the event to show from a list. Only flag-1 events whose getIsIntoEventType is not 7 are
 * kept, and the first kept event decides the callback. Type 1 sends the welcome event, type 2
 * sends that event to the to-do listener, and type 3 sends it to both the now listener and the
 * to-do listener. A null or empty list sends the welcome event, but a non-empty list with no kept
 * event sends nothing at all.
 */
fun toShowUI(_mySingleEventlist: ArrayList<SingleEvent>?) {
    val singleEvent = SingleEvent("欢迎使用\n智袖", "", "")
    if (CcStringUtil.checkListNotEmpty(_mySingleEventlist)) {
        var todoList = arrayListOf<SingleEvent>()
        todoList.clear()
        if (CcStringUtil.checkListNotEmpty(_mySingleEventlist)) {//获取今日待办
            for (i in 0 until _mySingleEventlist!!.size) {
                if (_mySingleEventlist[i].flag == 1){
                    if (getIsIntoEventType(_mySingleEventlist[i]) != 7){
                        todoList.add(_mySingleEventlist[i])
                    }
                }
            }
        }
        if (CcStringUtil.checkListNotEmpty(todoList)) {
            if (getIsIntoEventType(todoList[0]) == 1) {
                if (_onEventToDoListener != null) {
                    _onEventToDoListener!!.EventToDoListenerCallback(singleEvent)
                }
            } else if (getIsIntoEventType(todoList[0]) == 2) {
                if (_onEventToDoListener != null) {
                    _onEventToDoListener!!.EventToDoListenerCallback(todoList[0])
                }
            } else if (getIsIntoEventType(todoList[0]) == 7) {
                if (checkLoginOnly()){//登录用户.本地和网络数据都要删除.
                    InitAppAndFiles.getInstance(CommomUtil.getIns().context).deleteSingleEvent(todoList[0])
                    deleteSingleEvent(todoList[0])
                }else{//单机用户.直接删除
                    deleteSingleEvent(todoList[0])
                }
            }else if (getIsIntoEventType(todoList[0]) == 3){
                XLogUtil.E("com.pelnemex","6666666666666666666666")
                if (_onNowEventToDoListener != null) {
                    _onNowEventToDoListener!!.NowEventToDoListenerCallback(todoList[0])
                }
                if (_onEventToDoListener != null) {
                    _onEventToDoListener!!.EventToDoListenerCallback(todoList[0])
                }
            }
        }
    } else {
        if (_onEventToDoListener != null) {
            _onEventToDoListener!!.EventToDoListenerCallback(singleEvent)
        }
    }
}
/**
 * 网络查询的今日重点.
 */
fun getHttpData() {
    // Posts the userId and the day key from TimeDateUtil.getDiffDayInt(0), and expects an
    // UpEventDataModel object back.
    HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/gettodayplans")
        .setParams("userId", CommomUtil.getIns().userInfoForPaper.id, "dayEventId", TimeDateUtil.getDiffDayInt(0).toString())
        .setMode(HttpUtils.Mode.Object)
        .setClass(UpEventDataModel::class.java)
        .post(object : HttpHandler() {
            // Server events replace the local entry for the day only when they are non-empty;
            // otherwise the stored copy stays. In both cases the day is then reloaded from Paper,
            // so the screen always shows the local data.
            override fun dealMessage(msg: Message) {
                val _upEventDataModel = msg.obj as UpEventDataModel
                    if (Paper.book().exist(TimeDateUtil.getDiffDayInt(0).toString())) {
                        if (_upEventDataModel.dayEvents != null) {
                            if (CcStringUtil.checkListNotEmpty(_upEventDataModel.dayEvents!!.mySingleEventList)) {
                                Paper.book().delete(TimeDateUtil.getDiffDayInt(0).toString())
                                Paper.book().write(TimeDateUtil.getDiffDayInt(0).toString(), _upEventDataModel.dayEvents!!)
                            }
                        }
                    } else {
                        if (_upEventDataModel.dayEvents != null) {
                            if (CcStringUtil.checkListNotEmpty(_upEventDataModel.dayEvents!!.mySingleEventList)) {
                                Paper.book().write(TimeDateUtil.getDiffDayInt(0).toString(), _upEventDataModel.dayEvents!!)
                            }
                        }
                    }
                getBottomEventList(TimeDateUtil.getDiffDayInt(0).toString())
            }
            // Errors and empty replies skip the Paper reload and send only the welcome event to
            // the to-do listener.
            override fun hasError() {
                val singleEvent = SingleEvent("欢迎使用\n智袖", "", "")
                if (_onEventToDoListener != null) {
                    _onEventToDoListener!!.EventToDoListenerCallback(singleEvent)
                }
            }
            override fun hasNoData() {
                val singleEvent = SingleEvent("欢迎使用\n智袖", "", "")
                if (_onEventToDoListener != null) {
                    _onEventToDoListener!!.EventToDoListenerCallback(singleEvent)
                }
            }
        }.setIsShowHttpError(false))
}
/**
 * Posts the event's id with eventStatus 1 and type 1. The event must be non-null, and the reply is
 * only logged.
 */
private fun deleteSingleEvent(_singleEvent: SingleEvent?) {
    HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/del")
        .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,
            "eventId", _singleEvent!!.eventid,
            "eventStatus", 1,
            "type", 1)
        .setMode(HttpUtils.Mode.Flag)
        .post(object : HttpHandler() {
            override fun hasError() {
            }
            override fun hasNoData() {
            }
            override fun dealMessage(msg: Message) {
                XLogUtil.E("com.pelnemex","删除成功！")
            }
        }.setIsShowHttpError(false))
}
fun getPieData(_singleEvent_list: ArrayList<SingleEvent>) {
}

/********************************************************************** 接口设置 **********************************************************************/
private var _eventAndSortListener: OnEventAndSortListener? = null
fun get_eventAndSortListener(): OnEventAndSortListener? {
    return _eventAndSortListener
}
fun set_eventAndSortListener(value: OnEventAndSortListener?) {
    _eventAndSortListener = value
}
/**
 * Each listener kind has one slot, so setting a new listener replaces the old one. The nullable
 * setter and the non-null setter both write the same field.
 */
fun setEventAndSortListener(eventAndSortListener: OnEventAndSortListener) {
    _eventAndSortListener = eventAndSortListener
}
/**
 * Receives the event chosen by toShowUI, or the welcome event from toShowUI and from failed or
 * empty getHttpData replies.
 */
private var _onEventToDoListener: OnEventToDoListener? = null
fun get_onEventToDoListener(): OnEventToDoListener? {
    return _onEventToDoListener
}
fun set_onEventToDoListener(value: OnEventToDoListener?) {
    _onEventToDoListener = value
}
fun setOnEventToDoListener(OnEventToDoListener: OnEventToDoListener) {
    _onEventToDoListener = OnEventToDoListener
}
private var _onOnRightNextToDoListener: OnRightNextToDoListener? = null
fun get_onOnRightNextToDoListener(): OnRightNextToDoListener? {
    return _onOnRightNextToDoListener
}
fun set_onOnRightNextToDoListener(value: OnRightNextToDoListener?) {
    _onOnRightNextToDoListener = value
}
fun setOnRightNextToDoListener(OnRightNextToDoListener: OnRightNextToDoListener) {
    _onOnRightNextToDoListener = OnRightNextToDoListener
}
/**
 * Called only for type-3 events, just before the to-do listener receives the same event.
 */
private var _onNowEventToDoListener: OnNowEventToDoListener? = null
fun get_onNowEventToDoListener(): OnNowEventToDoListener? {
    return _onNowEventToDoListener
}
fun set_onNowEventToDoListener(value: OnNowEventToDoListener?) {
    _onNowEventToDoListener = value
}
fun setOnNowEventToDoListener(onNowEventToDoListener: OnNowEventToDoListener) {
    _onNowEventToDoListener = onNowEventToDoListener
}
/**
 * Invoked at the end of every getTodayAndMaxLevel call when a listener is set.
 */
private var _todayAndMaxLevelListener: OnTodayAndMaxLevelListener? = null
fun get_todayAndMaxLevelListener(): OnTodayAndMaxLevelListener? {
    return _todayAndMaxLevelListener
}
fun set_todayAndMaxLevelListener(value: OnTodayAndMaxLevelListener?) {
    _todayAndMaxLevelListener = value
}
fun setTodayAndMaxLevelListener(todayAndMaxLevelListener: OnTodayAndMaxLevelListener) {
    _todayAndMaxLevelListener = todayAndMaxLevelListener
}
/**
 * Invoked by getBottomEventList with the sorted flag-nonzero list, which may be empty.
 */
private var _todayPieViewListener: OnTodayPieViewListener? = null
fun get_todayPieViewListener(): OnTodayPieViewListener? {
    return _todayPieViewListener
}
fun set_todayPieViewListener(value: OnTodayPieViewListener?) {
    _todayPieViewListener = value
}
fun setTodayPieViewListener(todayPieViewListener: OnTodayPieViewListener) {
    _todayPieViewListener = todayPieViewListener
}
/********************************************************************** 接口设置 **********************************************************************/
