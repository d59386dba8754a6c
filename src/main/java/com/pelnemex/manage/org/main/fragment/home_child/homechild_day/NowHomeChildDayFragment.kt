/*
 * Shows the signed-in user's event schedule as a vertical list of swipeable cards, fetched page by
 * page from the event service. intView wires the title, the list, the refresh layout and the
 * back-to-today button, then makes a first load. Pull-down and pull-up reuse getQueryEventData
 * with _count set to 1 or -1, and with date, ids and checkStatus copied from the first or last
 * held item. Every reply is merged into the shared _all list, which the single main adapter reads
 * in place. When nothing can be shown, setListNoData swaps in a separate adapter over seven
 * placeholder cards.
 */
package com.pelnemex.manage.org.main.fragment.home_child.homechild_day

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.view.CcClassicsFooter
import com.pelnemex.manage.org.base.refresh.view.CcClassicsHeader
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.dialog.HuiYuanDialog
import com.pelnemex.manage.org.main.MainActivity
import com.pelnemex.manage.org.main.fragment.home_child.adapter.HomeChildDayFragmentAdapter
import com.pelnemex.manage.org.main.fragment.home_child.model.NowHomeChildDayFragmentModel
import com.pelnemex.manage.org.shopstore.soceity.dialog.AddTalkModelDialog

//日程列表
class NowHomeChildDayFragment : BaseFragment
    (R.layout.tm_new_home_child_day_fragment_second)
{

    // Must run once the fragment's view exists, since it dereferences view!! throughout. The
    // closing getQueryEventData runs with _count 0, _date empty and _ids empty, so its reply
    // replaces _all.
    fun intView()
    {
        initTitleView()
        titleLayout.setOnlyTitle("日程")
        titleLayout?.initRightImageView1(R.mipmap.tm_new_home_fragment_layout_plus,View.OnClickListener {
            val _addTalkModelDialog = AddTalkModelDialog(activity)
            _addTalkModelDialog.show(view!!.findViewById<LinearLayout>(R.id.title_top))
        })
        // The list is looked up through the activity's whole view hierarchy, not the fragment's
        // view, so the first view with this id there is used.
        tm_new_home_child_day_fragment_second_list = activity!!.findViewById(R.id.tm_new_home_child_day_fragment_second_list)

        if(activity!=null)
        {
            layoutManager = LinearLayoutManager(activity)
            layoutManager?.orientation = RecyclerView.VERTICAL
            tm_new_home_child_day_fragment_second_list?.layoutManager = layoutManager
        }
        // Only the switch into SCROLL_STATE_DRAGGING closes an open swipe item; settling and idle
        // leave open items as they are.
        tm_new_home_child_day_fragment_second_list?.addOnScrollListener(object : RecyclerView.OnScrollListener(){

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
            {
                if(RecyclerView.SCROLL_STATE_DRAGGING==newState)
                {
                    //拖动中
                    _homeChildDayFragmentAdapter?.closeOpenedSwipeItemLayoutWithAnim()
                }
            }

        })

        setListViewBoth(object : OnRefreshLoadmoreListener{
            // Pages from the last held item: its date, ids and checkStatus become the cursor. A
            // request is sent only when that checkStatus is "0". Any other value ends paging: load
            // more is disabled and the adapter is told to show its after line. Example: with _all
            // = [A, B] and B.checkStatus "1", nothing is sent and the footer closes after 300 ms.
            override fun onLoadmore(refreshlayout: RefreshLayout)
            {
                _count = -1
                //空数据不能加载更多
                if(CcStringUtil.checkListNotEmpty(_homeChildDayFragmentModel_all))
                {
                    _date = _homeChildDayFragmentModel_all?.get(_homeChildDayFragmentModel_all!!.size-1)?.date
                    _ids?.clear()
                    // _ids gets a new list copied from the item's ids, so clearing _ids on a later
                    // gesture leaves the item's own list untouched.
                    _ids = _homeChildDayFragmentModel_all?.get(_homeChildDayFragmentModel_all!!.size-1)?.ids?.clone() as ArrayList<String>?
                    _checkStatus = _homeChildDayFragmentModel_all?.get(_homeChildDayFragmentModel_all!!.size-1)?.checkStatus

                    if("0".equals(_checkStatus))
                    {
                        getQueryEventData()
                        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.setEnableLoadmore(true)
                        _show_after_line = false
                        _homeChildDayFragmentAdapter?.showAfterLine(_show_after_line!!)
                    }
                    else
                    {
                        _show_after_line = true
                        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.setEnableLoadmore(false)
                        _homeChildDayFragmentAdapter?.showAfterLine(_show_after_line!!)
                        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.finishLoadmore(300)
                    }

                }
                else
                {
                    // With no events held there is no cursor, so _count falls back to 0 and the
                    // footer closes without a request.
                    _count = 0
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.finishLoadmore(300)
                }

            }

            // Uses the first held item as the cursor with _count 1, and dealMessage puts the reply
            // before the held items. A request is sent only when that item's checkStatus is "0";
            // otherwise the header just closes after 300 ms. Load-more state is not changed here.
            override fun onRefresh(refreshlayout: RefreshLayout)
            {
                _count = 1
                _isRefresh = false
                _ids?.clear()
                if(CcStringUtil.checkListNotEmpty(_homeChildDayFragmentModel_all))
                {
                    _ids = _homeChildDayFragmentModel_all?.get(0)?.ids?.clone() as ArrayList<String>?
                    _date = _homeChildDayFragmentModel_all?.get(0)?.date
                    _checkStatus = _homeChildDayFragmentModel_all?.get(0)?.checkStatus

                    if("0".equals(_checkStatus))
                    {
                        getQueryEventData()
                    }
                    else
                    {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.finishRefresh(300)
                    }
                }
                else
                {
                    //无数据时按首次加载处理
                    _count = 0
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.finishRefresh(300)
                }

            }

        })
        //设置刷新头部
        initRefreshHeadAndFooter()
        //获取数据
        getQueryEventData()


        view!!.findViewById<LinearLayout>(R.id.tm_new_home_child_day_fragment_second_list_back)?.setOnClickListener{
            refreshData_back()
        }
    }

    //返回今日
    fun refreshData_back()
    {
        // _future keeps what was held before the last refresh, and a first load or delEvent does
        // not clear it. Its first item may therefore be gone from _all; indexOf then gives -1,
        // which coerceAtLeast turns into 0.
        if(CcStringUtil.checkListNotEmpty(_homeChildDayFragmentModel_future))
        {
            // This scrolls to the position of the first item held in _future, which follows the
            // newest page. When none are held, it goes to the top.
            tm_new_home_child_day_fragment_second_list?.smoothScrollToPosition(_homeChildDayFragmentModel_all!!.indexOf(_homeChildDayFragmentModel_future!![0]).coerceAtLeast(0))
        }
        else
        {
            tm_new_home_child_day_fragment_second_list?.smoothScrollToPosition(0)
        }
    }

    //刷新
    fun refreshData()
    {
        // Resets the cursor to a first load: _count 0 with an empty date and empty ids. The reply
        // then replaces _all entirely instead of being merged.
        _isRefresh = true
        _count = 0
        _date = ""
        _ids?.clear()
        getQueryEventData()
    }

    //删除事件
    fun delEvent(selectPotion :Int)
    {
        // selectPotion must be a valid index into _all, or removeAt throws
        // IndexOutOfBoundsException. The main adapter reads _all in place, so a full notify
        // redraws it; _future is not touched.
        _homeChildDayFragmentModel_all?.removeAt(selectPotion)
        _homeChildDayFragmentAdapter?.notifyDataSetChanged()
    }


    //获取用户的事件列表数据，_count：0 首次加载，1 下拉刷新，-1 加载更多
    fun getQueryEventData()
    {
        // A failed login check and an empty user id both set _userId to "0" and show the
        // placeholders without a request. Otherwise the current _count, _date and _ids are posted
        // as the cursor, and the reply is parsed as a list of NowHomeChildDayFragmentModel. The
        // handlers read _count again when the reply arrives. If a later gesture changes _count
        // before then, the reply is merged by the new value.
        if(checkLoginOnly())
        {
            _userId = getUserId()
            if(CcStringUtil.checkNotEmpty(_userId))
            {
                HttpUtils()
                    .setUrl(URLUtil.getBaseUrl(8080)+"event/queryEventsInfoAnd")
                    .setParams("userId",_userId!!,"date",_date!!,"count",_count.toString(),"ids",_ids!!)
                    .setMode(HttpUtils.Mode.List)
                    .setClass(NowHomeChildDayFragmentModel::class.java)
                    .post(object : HttpHandler(){

                        override fun hasError()
                        {
                            _isCallBack =true
                            // The placeholder list is shown on an error only when no events are held.
                            if(!CcStringUtil.checkListNotEmpty(_homeChildDayFragmentModel_all))
                                setListNoData()

                            if(_count!!<0)
                            {
                                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.finishLoadmore(300)
                            }
                            else
                            {
                                // A first load has no spinner running; its placeholders were
                                // shown above if no events are held.
                                if(_count!=0)
                                {
                                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.finishRefresh(300)
                                }
                            }
                        }

                        // An empty reply shows the placeholders only on a first load. A refresh or
                        // load more with nothing new just closes its spinner and keeps _all as it
                        // is. Those two gestures send requests only while _all holds items.
                        override fun hasNoData()
                        {
                            _isCallBack =true
                            if(_count!!<0)
                            {
                                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.finishLoadmore(300)
                            }
                            else
                            {
                                if(_count==0)
                                {
                                    setListNoData()
                                }
                                else
                                {
                                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.finishRefresh(300)
                                }
                            }
                        }

                        // _count 0 replaces _all with the reply, and _count -1 appends the reply
                        // after the held items. Any other _count, which in practice is a refresh,
                        // copies _all into _future and rebuilds _all as the reply followed by that
                        // copy. Example: _all [A, B] and refresh reply [X, Y] give _all [X, Y, A,
                        // B] and _future [A, B]. refreshData_back then scrolls to index 2.
                        override fun dealMessage(msg: Message)
                        {
                            _isCallBack =true
                            if(_count==0)
                            {
                                _homeChildDayFragmentModel_all?.clear()
                                _homeChildDayFragmentModel_all?.addAll(msg.obj as ArrayList<NowHomeChildDayFragmentModel>)
                            }
                            else
                            {
                                if(null!=_count && _count==-1)
                                {
                                    _homeChildDayFragmentModel_past?.clear()
                                    // _past now refers to the reply list itself; its items are
                                    // then copied into _all, so clearing _past on the next load
                                    // more leaves _all intact.
                                    _homeChildDayFragmentModel_past=msg.obj as ArrayList<NowHomeChildDayFragmentModel>
                                    _homeChildDayFragmentModel_all?.addAll(_homeChildDayFragmentModel_past!!)
                                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.finishLoadmore(300)
                                }
                                else
                                {
                                    _homeChildDayFragmentModel_future?.clear()
                                    // The copy must be taken before _all is cleared in the next
                                    // step, or the held items would be lost instead of re-added
                                    // after the reply.
                                    _homeChildDayFragmentModel_future = _homeChildDayFragmentModel_all?.clone() as ArrayList<NowHomeChildDayFragmentModel>
                                    _homeChildDayFragmentModel_all?.clear()
                                    _homeChildDayFragmentModel_all?.addAll(msg.obj as ArrayList<NowHomeChildDayFragmentModel>)
                                    _homeChildDayFragmentModel_all?.addAll(_homeChildDayFragmentModel_future!!)
                                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.finishRefresh(300)
                                }
                            }

                            if(CcStringUtil.checkListNotEmpty(_homeChildDayFragmentModel_all))
                            {
                                // The adapter is created once over _all. Later replies change _all
                                // in place, reattach it if placeholders replaced it, and notify.
                                if(_homeChildDayFragmentAdapter==null)
                                {
                                    // The hosting activity must be a MainActivity, or this cast
                                    // throws ClassCastException; the activity receives the
                                    // adapter's callbacks.
                                    _homeChildDayFragmentAdapter = HomeChildDayFragmentAdapter(baseContext,_homeChildDayFragmentModel_all!!)
                                    _homeChildDayFragmentAdapter?.setHomeChildDayFragmentAdapterListener(activity as MainActivity)
                                    tm_new_home_child_day_fragment_second_list?.adapter = _homeChildDayFragmentAdapter
                                }
                                else
                                {
                                    if(tm_new_home_child_day_fragment_second_list?.adapter !== _homeChildDayFragmentAdapter)
                                        tm_new_home_child_day_fragment_second_list?.adapter = _homeChildDayFragmentAdapter
                                    _homeChildDayFragmentAdapter?.notifyDataSetChanged()
                                }
                            }
                            else
                            {
                                // A reply that leaves _all empty shows the placeholder cards
                                // instead.
                                setListNoData()
                            }
                        }
                    })
            }
            else
            {
                _userId = "0"
                setListNoData()
            }
        }
        else
        {
            _userId = "0"
            setListNoData()
        }

    }

    //数据为空
    fun setListNoData()
    {
        // Rebuilds the seven placeholder cards on each call, dated from the device's current day:
        // two for tomorrow, two for today and three for yesterday. They go into _empty, never
        // _all, so later gestures still find no held events and send no request. A new adapter
        // over _empty replaces the list's adapter, and dealMessage reattaches the main one when
        // real events arrive.
        _homeChildDayFragmentModel_empty?.clear()
        // All seven cards share the same idss list instance.
        _homeChildDayFragmentModel_empty?.add(NowHomeChildDayFragmentModel("",idss,"","00:00-00:00"
            ,"5",true,"添加事件可以邀请好友哦","添加事件中可以选择好友共享呢",false,TimeDateUtil.getTomorrowDate("yyyy-MM-dd")+"-"+TimeDateUtil.getTomorrowDateWeek()))
        _homeChildDayFragmentModel_empty?.add(NowHomeChildDayFragmentModel("",idss,"","00:00-00:00"
            ,"6",false,"助力商业信息化发展","服务中心中有商业会员可以开通哦",false,TimeDateUtil.getTomorrowDate("yyyy-MM-dd")+"-"+TimeDateUtil.getTomorrowDateWeek()))
        _homeChildDayFragmentModel_empty?.add(NowHomeChildDayFragmentModel("",idss,"","00:00-00:00"
            ,"3",true,"足迹在下未来在上","上拉查看历史，下滑游览日程",true,TimeDateUtil.getTodayDate("yyyy-MM-dd")+"-今日"))
        _homeChildDayFragmentModel_empty?.add(NowHomeChildDayFragmentModel("",idss,"","00:00-00:00"
            ,"4",false,"清单列表让完成事件更轻松","添加事件中可以添加清单列表",false,TimeDateUtil.getTodayDate("yyyy-MM-dd")+"-今日"))
        _homeChildDayFragmentModel_empty?.add(NowHomeChildDayFragmentModel("",idss,"","00:00-00:00"
            ,"0",true,"卡片前端有分类","添加的事件分类有颜色区分",false,TimeDateUtil.getYesterdayDate("yyyy-MM-dd")+"-"+TimeDateUtil.getYesterdayDateWeek()))
        _homeChildDayFragmentModel_empty?.add(NowHomeChildDayFragmentModel("",idss,"","00:00-00:00"
            ,"1",false,"查看历史详情要开通基础会员呀","开通基础会员能够享受软件更多权限",false,TimeDateUtil.getYesterdayDate("yyyy-MM-dd")+"-"+TimeDateUtil.getYesterdayDateWeek()))
        _homeChildDayFragmentModel_empty?.add(NowHomeChildDayFragmentModel("",idss,"","00:00-00:00"
            ,"2",false,"“帮助”查看更多介绍","您能在【我的】【帮助】中反馈问题及获得更多帮助",false,TimeDateUtil.getYesterdayDate("yyyy-MM-dd")+"-"+TimeDateUtil.getYesterdayDateWeek()))

        // Same MainActivity cast requirement as for the main adapter.
        val adapter = HomeChildDayFragmentAdapter(baseContext,_homeChildDayFragmentModel_empty!!)
        adapter.setHomeChildDayFragmentAdapterListener(activity as MainActivity)
        tm_new_home_child_day_fragment_second_list?.adapter = adapter
    }
    //设置ListView
    fun setListView()
    {
        if(CcStringUtil.checkListNotEmpty(_homeChildDayFragmentModel_all))
        {
            if(_isRefresh!!)
            {
            }

        }
    }
    //刷新头部底部
    fun initRefreshHeadAndFooter()
    {
        // Header and footer both use the Scale spinner style; like the other refresh-layout calls,
        // this needs the fragment's view to exist.
        val _headView = CcClassicsHeader(activity).setSpinnerStyle(SpinnerStyle.Scale)
        val _footView = CcClassicsFooter(activity).setSpinnerStyle(SpinnerStyle.Scale)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.setRefreshHeader(_headView)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.setRefreshFooter(_footView)
    }

    //设置既能刷新又能加载
    fun setListViewBoth(onRefreshListener: OnRefreshLoadmoreListener?)
    {
        // A null listener leaves the layout unchanged. Load more starts disabled only if
        // _show_after_line is already true. On the call from intView it is still false, so both
        // gestures start enabled.
        if(null!=onRefreshListener)
        {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.setEnableRefresh(true)
            if(_show_after_line!!)
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.setEnableLoadmore(false)
            else
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.setEnableLoadmore(true)


            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayouts)?.setOnRefreshLoadmoreListener(onRefreshListener)
        }
    }
    var layoutManager: LinearLayoutManager? = null
    var tm_new_home_child_day_fragment_second_list: RecyclerView ? = null
    var _homeChildDayFragmentAdapter: HomeChildDayFragmentAdapter ? = null
    var _userId : String?=null
    var pageNum :Int = 0
    var _isCallBack:Boolean?=false
    var _isRefresh:Boolean?=false
    // Request mode: 0 first load, 1 pull-down refresh, -1 load more. The reply handlers read it
    // again to choose how to close spinners and merge.
    var _count:Int?=0
    // _date, _ids and _checkStatus form the paging cursor, copied from the first item for a
    // refresh or from the last for load more. _checkStatus is only checked locally and is not
    // sent.
    var _date:String?=""
    var _ids:ArrayList<String>?= ArrayList<String>()
    var _handler : Handler ?= null
    var _homeChildDayFragmentModel_past:ArrayList<NowHomeChildDayFragmentModel>?= ArrayList()
    // The list the main adapter reads. _past holds the last load-more reply, _future the items
    // held before the last refresh, and _empty the placeholder cards.
    var _homeChildDayFragmentModel_all:ArrayList<NowHomeChildDayFragmentModel>?= ArrayList()
    var _homeChildDayFragmentModel_future:ArrayList<NowHomeChildDayFragmentModel>?= ArrayList()
    var _homeChildDayFragmentModel_empty:ArrayList<NowHomeChildDayFragmentModel>?= ArrayList()
    var idss : ArrayList<String>? = ArrayList<String>()
    var _checkStatus:String?=null
    var _huiyuan:HuiYuanDialog?=null
    // Set by onLoadmore from the last item's checkStatus: true when that value is not "0", which
    // disables load more and shows the adapter's after line.
    var _show_after_line:Boolean?=false


    override fun DetoryViewAndThing() {}

    // Hands off to intView, which builds the screen and starts the first load.
    override fun firstInitViews(view: View?)
    {
        intView()
    }

    override fun onFirstUserVisible() {}

    override fun onUserVisible()
    {

    }

    override fun onUserInvisible()
    {

    }

}
