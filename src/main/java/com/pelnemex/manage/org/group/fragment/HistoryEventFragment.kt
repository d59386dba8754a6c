/*
 * Shows a paged RecyclerView list of a group's past events, fetched from the group event endpoint
 * on port 8090 and bound through HistoryEventAdapter. The filter values held in private fields go
 * into every request, together with the base class's page and pageSize. Pull-to-refresh, load-more
 * and refersh all reload through getThreadType with different codes. setGoruoId must be called
 * before the first load, because auto-load is on and getParam force-unwraps the group id.
 */
package com.pelnemex.manage.org.group.fragment

import android.content.Context
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListFragment
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.group.Model.HistoryEventModel
import com.pelnemex.manage.org.group.adapter.HistoryEventAdapter

class HistoryEventFragment: NowBaseListFragment<HistoryEventModel>(R.layout.tm_event_fragment) {
    override fun getUrl(): String {
        return URLUtil.getBaseUrl(8090) + "group/getgroupeventmsg"
    }

    override fun getListType(): ListType {
        return ListType.RecylerView
    }

    /**
     * Stays null until setGoruoId runs, and any request made before that throws a
     * NullPointerException inside getParam.
     */
    var _goruoId:String? = null
    private var eventName = ""
    private var person = ""
    private var _date = ""
    private var _eventType = ""
    private var _eventLevel = ""
    private var _startTime = ""
    private var _endTime = ""
    private var _year = ""
    private var _month = ""
    private var _day = ""

    override fun getShowTitle(): Boolean {
        return false
    }

    /**
     * Request parameters are a flat array of alternating names and values. Empty-string filters
     * are sent as they are rather than left out.
     */
    override fun getParam(): Array<out Any>? {
        return arrayOf(
                "userId",
                getUserId(),
                "groupId",
                _goruoId!!,
                "eventName",
                eventName,
                "year",
                _year,
                "month",
                _month,
                "day",
                _day,
                "eventType",
                _eventType,
                "eventLevel",
                _eventLevel,
                "startTime",
                _startTime.toString(),
                "endTime",
                _endTime.toString(),
                "person",
                person,
                "pageNum",
                page,
                "pageSize",
                pageSize
        )
    }

    override fun isAutoLoad(): Boolean {
        return true
    }

    override fun initOtherView() {
        // The refresh path passes code 1 and the load-more path passes code 2, while refersh
        // passes 0. All three ask getThreadType to show its loading state.
        setListViewBoth(object: OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                getThreadType(2, true)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                getThreadType(1, true)
            }
        })
    }

    fun setGoruoId(_goruoId: String) {
        this._goruoId = _goruoId
    }

    override fun getListAdapter(): SuperAdapter<*> {
        return HistoryEventAdapter(baseContext, mData)
    }


    /**
     * Replaces every filter at once, so a caller has to pass the current value of any filter it
     * wants to keep. It then reloads with code 0.
     */
    fun refersh(eventName: String, _date: String, _eventType: String, _eventLevel: String, _startTime: String, _endTime: String, person: String) {
        this.eventName = eventName
        this._date = _date
        this._eventType = _eventType
        this._eventLevel = _eventLevel
        this._startTime = _startTime
        this._endTime = _endTime
        this.person = person
        // _date is expected as yyyyMMdd
        _year = _date.substring(0,4)
        _month = _date.substring(4,6)
        _day = _date.substring(6,8)
        getThreadType(0, true)
    }
}
