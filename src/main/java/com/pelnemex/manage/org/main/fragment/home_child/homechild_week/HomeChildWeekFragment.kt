/*
 * Shows a seven-column week schedule starting today, with one RecyclerView per day, plus a
 * separate list of today's events ordered by level. Each refresh runs initMyData, which clears the
 * buckets and rebuilds listofdatalist from Paper storage, merging stored day events with repeat
 * events from InitAppAndFiles. initView or setMyAdapter then binds the seven lists to the columns,
 * and initView also fills the date headers. When logged in, updateWeekView posts today's key to
 * the server; its reply goes to InitAppAndFiles, and a "DayEventChanged" broadcast makes the
 * receiver from firstInitViews reload the data and rebind the adapters. initMyData has to run
 * before setMyAdapter, which reads indices 0 to 6 of listofdatalist.
 */
package com.pelnemex.manage.org.main.fragment.home_child.homechild_week

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.InitAppAndFiles
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.login.UpEventDataModel
import com.pelnemex.manage.org.main.fragment.home_child.model.DayEvents
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

import io.paperdb.Paper

class HomeChildWeekFragment : BaseFragment(R.layout.tm_home_child_week_fragment) {
    /**
     * Buckets for today's events by level: getEventAndSort puts level 5 events here and levels 4
     * to 1 into _dayEvents4 to _dayEvents1. Events of any other level go into none of them.
     */
    internal var _dayEvents5: ArrayList<SingleEvent> = ArrayList()
    internal var _dayEvents4: ArrayList<SingleEvent> = ArrayList()
    internal var _dayEvents3: ArrayList<SingleEvent> = ArrayList()
    internal var _dayEvents2: ArrayList<SingleEvent> = ArrayList()
    internal var _dayEvents1: ArrayList<SingleEvent> = ArrayList()
    /**
     * Holds the blank filler events that addPlusData appends to _list. It is cleared in
     * addPlusData, not in _listClear.
     */
    internal var _dayEvents0: ArrayList<SingleEvent> = ArrayList()

    /**
     * Stays true until a logged-in initView has inflated the headers and linked the scroll views,
     * so that work happens once. A call made while logged out leaves it true for a later call.
     */
    var _isfirstss  : Boolean ?= true
    //全部事件集合
    internal var _list: ArrayList<SingleEvent> = ArrayList()
    /**
     * Seven lists built by readData, where index i holds the events of the day i days from today.
     * setMyAdapter and the header loops rely on this index order.
     */
    var listofdatalist: ArrayList<ArrayList<SingleEvent>> = ArrayList()
    /**
     * Refilled in initView with the seven month/day header views, where index i matches day offset
     * i.
     */
    var listofmonthtextview : ArrayList<TextView> = ArrayList()
    var listofdaytextview : ArrayList<TextView> = ArrayList()
    /**
     * Indexed by TimeDateUtil.getWeekday with index 0 as Sunday, so that call must return 0 to 6
     * or the lookup throws.
     */
    val   week :Array<String> = arrayOf("周日","周一","周二","周三","周四","周五","周六")

    override fun firstInitViews(view: View?) {
        // Each "DayEventChanged" broadcast, including the one updateWeekView sends after a server
        // reply, first rebuilds all seven day lists. Only then does it create new adapters, so
        // setMyAdapter reads the rebuilt lists.
        commomUtil.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent?
            ) {
                initMyData()
                setMyAdapter()
            }
        }, "DayEventChanged")
    }

    /**
     * Runs the same refresh as onResume. When logged in it requests server data, then rebuilds
     * local data from storage and binds views right away. The local data shows until the broadcast
     * from the server reply triggers another reload.
     */
    override fun onFirstUserVisible() {
        StatusBarCompat.compat2(activity)
        // The key is today's integer date value as a string, the same form readData uses for Paper
        // keys.
        if (checkLoginOnly())updateWeekView(TimeDateUtil.getDiffDayInt(0).toString()+"")
        initMyData()
        initView()
    }

    /** 初始化数据 **/
    fun initMyData(){
        // Clearing first matters because readData appends seven lists; without clear(), a second
        // call would leave indices 0 to 6 pointing at the old lists. _listClear likewise keeps
        // getEventAndSort from adding today's events twice.
        _listClear()
        listofdatalist!!.clear()
        readData()
    }

    override fun DetoryViewAndThing() {

    }
    override fun onResume() {
        super.onResume()
        if (checkLoginOnly())updateWeekView(TimeDateUtil.getDiffDayInt(0).toString()+"")
        initMyData()
        initView()
    }
    /**
     * Builds one list per day offset 0 to 6. Each starts from the stored DayEvents for that key,
     * or an empty DayEvents when none is stored. It then adds the key's repeat events through
     * insertIntoDailyEvent, sorts, and appends the result of fillWithTheBlank. It ends with
     * setData, so today's buckets are refilled on every reload.
     */
    private fun readData() {
        for (i in 0..6) {
            var dayevents = DayEvents()
            val mkey = TimeDateUtil.getDiffDayInt(i).toString()
            if (Paper.book().exist(mkey)) {
                dayevents = Paper.book().read(mkey)!!;
            }
            // Overwritten for each day. A null or empty result adds nothing to that day.
            sEL = InitAppAndFiles.getInstance((baseContext)).getRepeatEvent(mkey);
            if (!(sEL?.size == 0|| sEL == null)){
                for(j in 0..sEL!!.size-1){
                    InitAppAndFiles.getInstance((baseContext)).insertIntoDailyEvent(dayevents.mySingleEventList,(sEL as ArrayList<SingleEvent>)[j]);
                }
            }
            if (!(dayevents.mySingleEventList.size == 0 || dayevents.mySingleEventList == null)) {
                // Sorts in SingleEvent's natural order, so repeat events added above end up
                // interleaved with stored ones.
                dayevents.mySingleEventList.sort()
            }
            // The list added at position i belongs to day offset i, which is the column
            // setMyAdapter binds it to.
            listofdatalist.add(InitAppAndFiles.getInstance(baseContext).fillWithTheBlank(dayevents.mySingleEventList))
        }
        setData()
    }

    var sEL : ArrayList<SingleEvent> ?= ArrayList()
    /**
     * Builds _list for today from stored events only. getEventAndSort fills the level buckets,
     * _listAddData joins them, and addPlusData pads the end. Today's repeat events, which column 0
     * does show, are not included here.
     */
    fun setData(){
        getEventAndSort(TimeDateUtil.getDiffDayInt(0).toString())
        _listAddData()
        addPlusData()
    }
    /**
     * Called on first visibility and on every resume, so everything outside the _isfirstss block
     * is redone each time.
     */
    fun initView(){
        if (( checkLoginOnly())&&_isfirstss!!) {
            layoutInflater.inflate(
                R.layout.weekday_name,
                requireView().findViewById<LinearLayout>(R.id.right_title_container)
            )
            layoutInflater.inflate(
                R.layout.time_name,
                requireView().findViewById<LinearLayout>(R.id.left_container_listview)
            )
            // Each SyncHorizontalScrollView is passed the other, linking the header row and the
            // content grid in both directions.
            requireView().findViewById<SyncHorizontalScrollView>(R.id.content_horsv)
                .setScrollView(requireView().findViewById<SyncHorizontalScrollView>(R.id.title_horsv))
            requireView().findViewById<SyncHorizontalScrollView>(R.id.title_horsv)
                .setScrollView(requireView().findViewById<SyncHorizontalScrollView>(R.id.content_horsv))
            _isfirstss =false
        }
        // Only the first column's manager allows vertical scrolling. The other six return false,
        // so they do not scroll vertically on their own.
        val layoutManager = object  : LinearLayoutManager(activity){
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        val layoutManager1 = object  : LinearLayoutManager(activity){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val layoutManager2 = object  : LinearLayoutManager(activity){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val layoutManager3 = object  : LinearLayoutManager(activity){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val layoutManager4 = object  : LinearLayoutManager(activity){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val layoutManager5 = object  : LinearLayoutManager(activity){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val layoutManager6 = object  : LinearLayoutManager(activity){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        requireView().findViewById<RecyclerView>(R.id.right_container_listview)?.layoutManager =layoutManager
        requireView().findViewById<RecyclerView>(R.id.right_container_listview2)?.layoutManager =layoutManager1
        requireView().findViewById<RecyclerView>(R.id.right_container_listview3)?.layoutManager =layoutManager2
        requireView().findViewById<RecyclerView>(R.id.right_container_listview4)?.layoutManager =layoutManager3
        requireView().findViewById<RecyclerView>(R.id.right_container_listview5)?.layoutManager =layoutManager4
        requireView().findViewById<RecyclerView>(R.id.right_container_listview6)?.layoutManager =layoutManager5
        requireView().findViewById<RecyclerView>(R.id.right_container_listview7)?.layoutManager =layoutManager6
        // Adapters are built from the listofdatalist that initMyData filled just before each
        // initView call.
        setMyAdapter()
        TimeDateUtil.getMonth()
        TimeDateUtil.getDay()
        // These lists are refilled on every initView call. The loops below read indices 0 to 6,
        // which are the views of the current layout.
        listofmonthtextview.clear()
        listofdaytextview.clear()
        listofmonthtextview.add(requireView().findViewById(R.id.tv_table_title_month0))
        listofmonthtextview.add(requireView().findViewById(R.id.tv_table_title_month1))
        listofmonthtextview.add(requireView().findViewById(R.id.tv_table_title_month2))
        listofmonthtextview.add(requireView().findViewById(R.id.tv_table_title_month3))
        listofmonthtextview.add(requireView().findViewById(R.id.tv_table_title_month4))
        listofmonthtextview.add(requireView().findViewById(R.id.tv_table_title_month5))
        listofmonthtextview.add(requireView().findViewById(R.id.tv_table_title_month6))
        listofdaytextview.add(requireView().findViewById(R.id.tv_table_title_0))
        listofdaytextview.add(requireView().findViewById(R.id.tv_table_title_1))
        listofdaytextview.add(requireView().findViewById(R.id.tv_table_title_2))
        listofdaytextview.add(requireView().findViewById(R.id.tv_table_title_3))
        listofdaytextview.add(requireView().findViewById(R.id.tv_table_title_4))
        listofdaytextview.add(requireView().findViewById(R.id.tv_table_title_5))
        listofdaytextview.add(requireView().findViewById(R.id.tv_table_title_6))
        for(i in 0..6){
            listofdaytextview.get(i)?.setText(week[TimeDateUtil.getWeekday(i)])
        }
        for(i in 0..6){
            // getDiffDayInt(i) is read as a number whose last two digits are the day and the two
            // before them the month. For example, a value ending in 0315 gives term_day 15 and
            // term_month 3, shown as "3月15日".
            var term_day = TimeDateUtil.getDiffDayInt(i)%100
            var term_month = TimeDateUtil.getDiffDayInt(i)%10000/100
            listofmonthtextview.get(i)?.setText(term_month.toString()+"月"+term_day.toString()+"日")
        }
        val scrollDp : Int =470//需要滑动的dp值
        // Posted so the scroll runs after the view has been laid out. The dp value is converted to
        // pixels for this device with dip2px.
        requireView().findViewById<NestedScrollView>(R.id.pull_refresh_scroll).post(object  : Runnable{
            override fun run() {
                requireView().findViewById<NestedScrollView>(R.id.pull_refresh_scroll).scrollTo(
                    0,CommomUtil.getIns()
                        .dip2px(baseContext, scrollDp.toFloat())
                )
            }
        })


    }

    /**
     * Creates a new MyWeekAdapter for every column on each call. listofdatalist must hold at least
     * seven lists, or the indexing throws.
     */
    private fun setMyAdapter() {
        val adapter = MyWeekAdapter(listofdatalist[0], baseContext)
        val adapter1 = MyWeekAdapter(listofdatalist[1], baseContext)
        val adapter2 = MyWeekAdapter(listofdatalist[2], baseContext)
        val adapter3 = MyWeekAdapter(listofdatalist[3], baseContext)
        val adapter4 = MyWeekAdapter(listofdatalist[4], baseContext)
        val adapter5 = MyWeekAdapter(listofdatalist[5], baseContext)
        val adapter6 = MyWeekAdapter(listofdatalist[6], baseContext)
        requireView().findViewById<RecyclerView>(R.id.right_container_listview)?.adapter =adapter
        requireView().findViewById<RecyclerView>(R.id.right_container_listview2)?.adapter =adapter1
        requireView().findViewById<RecyclerView>(R.id.right_container_listview3)?.adapter =adapter2
        requireView().findViewById<RecyclerView>(R.id.right_container_listview4)?.adapter =adapter3
        requireView().findViewById<RecyclerView>(R.id.right_container_listview5)?.adapter =adapter4
        requireView().findViewById<RecyclerView>(R.id.right_container_listview6)?.adapter =adapter5
        requireView().findViewById<RecyclerView>(R.id.right_container_listview7)?.adapter =adapter6
    }

    /**
     * Only asks the server again. The local reload happens when the resulting broadcast arrives.
     */
    override fun onUserVisible() {
        if (checkLoginOnly())updateWeekView(TimeDateUtil.getDiffDayInt(0).toString()+"")

    }
    override fun onUserInvisible() {

    }
    /**
     * Clears _list and the level 5 to 1 buckets, leaving _dayEvents0 to addPlusData.
     */
    fun _listClear(){
        this._list!!.clear()
        if (_dayEvents5 != null) {
            this._dayEvents5?.clear()
        }
        if (_dayEvents4 != null) {
            this._dayEvents4?.clear()
        }
        if (_dayEvents3 != null) {
            this._dayEvents3?.clear()
        }
        if (_dayEvents2 != null) {
            this._dayEvents2?.clear()
        }
        if (_dayEvents1 != null) {
            this._dayEvents1?.clear()
        }
    }

    /**
     * Appends by descending level, so _list starts with level 5 events and ends with level 1.
     */
    fun _listAddData(){
        this._list!!.addAll(this._dayEvents5)
        this._list!!.addAll(this._dayEvents4)
        this._list!!.addAll(this._dayEvents3)
        this._list!!.addAll(this._dayEvents2)
        this._list!!.addAll(this._dayEvents1)
    }
    /**
     * Pads _list so it has at least four entries. With 0 events it adds 4 blanks, with 1 it adds
     * 3, with 2 it adds 2, and with 3 or more it adds one. Each blank is the same SingleEvent
     * object with level 0 and an empty name, added several times.
     */
    fun addPlusData(){
        this._dayEvents0!!.clear()
        var event = SingleEvent()
        event.setLevel(0)
        event.setEventname("")
        if(this._list!!.size<1){
            this._dayEvents0?.add(event)
            this._dayEvents0?.add(event)
            this._dayEvents0?.add(event)
            this._dayEvents0?.add(event)
        }else if (this._list!!.size<2){
            this._dayEvents0?.add(event)
            this._dayEvents0?.add(event)
            this._dayEvents0?.add(event)
        }else if (this._list!!.size<3){
            this._dayEvents0?.add(event)
            this._dayEvents0?.add(event)
        }else{
            this._dayEvents0?.add(event)
        }
        this._list!!.addAll(this._dayEvents0)
    }

    /** 获取当前显示的 事件 **/
    fun getEventAndSort(_day : String ){
        // Reads the stored DayEvents for the key directly and does nothing when the key is absent.
        // The buckets are appended to, not cleared, so callers must run _listClear first.
        if(Paper.book().exist(_day)){
            var _events = (Paper.book().read<DayEvents>(_day)!! as DayEvents)
            var Number = _events.mySingleEventList.size
            // When Number is 0, the range 0..-1 is empty and the loop body is skipped.
            for(i in 0..Number-1){
                if ((_events.mySingleEventList.get(i) as SingleEvent).getLevel()==5){
                    this._dayEvents5?.add(_events.mySingleEventList.get(i))
                }else if ((_events.mySingleEventList.get(i) as SingleEvent).getLevel()==4){
                    this._dayEvents4?.add(_events.mySingleEventList.get(i))
                }
                else if ((_events.mySingleEventList.get(i) as SingleEvent).getLevel()==3){
                    this._dayEvents3?.add(_events.mySingleEventList.get(i))
                }
                else if ((_events.mySingleEventList.get(i) as SingleEvent).getLevel()==2){
                    this._dayEvents2?.add(_events.mySingleEventList.get(i))
                }
                else if ((_events.mySingleEventList.get(i) as SingleEvent).getLevel()==1){
                    this._dayEvents1?.add(_events.mySingleEventList.get(i))
                }
            }
        }

    }
    /**
     * Posts userId and dayEventId (today's key) and expects an UpEventDataModel result. On a
     * reply, updateWeekData receives the message, and the broadcast triggers the receiver from
     * firstInitViews. hasError and hasNoData do nothing, so the screen keeps the locally stored
     * data.
     */
    private fun updateWeekView(myDay: String) {
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8080) + "event/seabyweek")
            .setParams("userId",getUserId(),"dayEventId",myDay)
            .setMode(HttpUtils.Mode.Object)
            .setClass(UpEventDataModel::class.java).post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    InitAppAndFiles.getInstance(activity).updateWeekData(msg)
                    // Sent through the activity, so no broadcast goes out if the fragment has no
                    // activity at that point.
                    activity?.sendBroadcast(Intent("DayEventChanged"))
                }

                override fun hasError() {


                }

                override fun hasNoData() {


                }
            })
    }


}
