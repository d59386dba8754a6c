/*
 * Shows a paged list of IsOkModel items from the userinfo/filtrateuserevents endpoint on port 8090
 * of URLUtil's base URL, and renders them with IsOkAdapter. The seven filter fields start empty
 * and change only through refersh, which stores them and then calls getThreadType(0, true).
 * getParam rebuilds the request from these fields and the inherited page and pageSize.
 * Pull-to-refresh passes 1 and load-more passes 2. The only differences from UnOkFragment are
 * isOverdue 1 and the adapter.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.isok

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.refresh.NowBaseListFragment
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.main.fragment.mine_fragment.adapter.IsOkAdapter
import com.pelnemex.manage.org.main.fragment.mine_fragment.model.IsOkModel

class IsOkFragment : NowBaseListFragment<IsOkModel>(R.layout.tm_event_fragment) {
    /**
     * All filters are empty strings until refersh runs, so earlier requests send every filter as
     * "".
     */
    private var eventName = ""
    private var person = ""
    private var _date = ""
    private var _eventType = ""
    private var _eventLevel = ""
    private var _startTime = ""
    private var _endTime = ""

    override fun getShowTitle(): Boolean {
        return false
    }

    override fun getUrl(): String {
        return URLUtil.getBaseUrl(8090)+"userinfo/filtrateuserevents"
    }

    override fun isAutoLoad(): Boolean {
        return true
    }

    override fun getListType(): ListType {
        return ListType.RecylerView
    }

    /**
     * Returns names and values in alternating order, for example "userId", id, "eventName", "".
     * Only searchType "0" and isOverdue 1 are fixed; everything else comes from state.
     */
    override fun getParam(): Array<Any> {
        return arrayOf("userId",getUserId(),"eventName",eventName,"startDate",_date
            ,"searchType","0","eventType",_eventType,"eventLevel",_eventLevel
            ,"startTime", "$_startTime","endTime",""+_endTime,"person",person
            ,"isOverdue",1,"pageNum",page,"pageSize",pageSize)

    }

    override fun initOtherView() {
        setListViewBoth(object :OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                getThreadType(2,true)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                getThreadType(1,true)
            }

        })
    }

    override fun getListAdapter(): SuperAdapter<*> {
        return IsOkAdapter(baseContext,mData)
    }

    /**
     * Callers must pass all seven values, using "" for unused ones. date is sent as startDate. The
     * fields are set before getThreadType, so the parameters built afterwards use the new filters.
     */
    fun refersh(eventName:String,date:String,eventType:String,eventLevel:String,startTime:String,endTime:String,person:String){
        this.eventName=eventName
        _date=date
        _eventType=eventType
        _eventLevel=eventLevel
        _startTime=startTime
        _endTime=endTime
        this.person=person
        getThreadType(0,true)
    }

}
