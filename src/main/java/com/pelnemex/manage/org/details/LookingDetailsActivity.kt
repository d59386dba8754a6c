/*
 * Shows one day's events as a swipeable stack of cards, with a background and an "n/total" counter
 * that follow the selected card. Each time the activity resumes it picks a data source. A type of
 * "1" reads the stored day named by lookingDetailsActivityTime. Otherwise it reads the stored day
 * from TimeDateUtil.getDiffDayInt(0), first refreshing that entry over HTTP when the user is
 * logged in. Both loaders fill the shared Util lists, merge that day's repeat events, filter the
 * result into _list and then call setCardData, which installs the adapter. The activity finishes
 * when nothing is left to show.
 */
package com.pelnemex.manage.org.details

import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.app.CcBroadcastReceiver
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.InitAppAndFiles
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.details.util.CardTransformer
import com.pelnemex.manage.org.login.UpEventDataModel
import com.pelnemex.manage.org.main.fragment.home_child.Util.get_mySingleEventlist
import com.pelnemex.manage.org.main.fragment.home_child.Util.set_mySingleEventlist
import com.pelnemex.manage.org.main.fragment.home_child.Util.get_mySingleEventlist_all_dtata_list
import com.pelnemex.manage.org.main.fragment.home_child.Util.singleEventList
import com.pelnemex.manage.org.main.fragment.home_child.Util.getIsIntoEventType
import com.pelnemex.manage.org.main.fragment.home_child.Util.setChangeTime
import com.pelnemex.manage.org.main.fragment.home_child.model.DayEvents
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent
import io.paperdb.Paper

class LookingDetailsActivity : BaseActivity() {

    var lookingDetailsActivityType: String? = null // 为"1"时读取本地数据，否则登录后请求网络数据

    /**
     * Paper key of the stored day to load, read only when the type is "1"; getMyData dereferences
     * it with !!, so that path needs the extra to be present.
     */
    var lookingDetailsActivityTime: String? = null

    /**
     * Cards currently on screen. getMyData and getEvent rebuild it, and the adapter and page
     * listener read it, so every position they use must be inside its size.
     */
    internal var _list: java.util.ArrayList<SingleEvent> = java.util.ArrayList()

    override fun setRootView() {
        setContentView(R.layout.tm_activity_lookingdetails)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("事件查看")
    }

    /**
     * Only attaches the page listener; the cards themselves arrive later from onResume through
     * setCardData.
     */
    override fun getData() {
        val vp_card = findViewById<View>(R.id.vp_card) as ViewPager
        vp_card.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(arg0: Int) {
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }

            // Keeps the background and counter in step with the swiped-to card, e.g. position 1 of
            // 3 cards shows "2/3". Its type must index images_bg, which has 8 entries (0..7).
            override fun onPageSelected(arg0: Int) {
                val tm_activity_lookingdetalis_bg = findViewById<View>(R.id.tm_activity_lookingdetalis_bg) as RelativeLayout
                tm_activity_lookingdetalis_bg.setBackgroundResource(images_bg[_list.get(arg0).type])
                val tv_task_card_number = findViewById<View>(R.id.tv_task_card_number) as TitleTextView
                tv_task_card_number.text = ("" + (arg0 + 1) + "/" + _list.size)
            }

        })
    }

    /**
     * Precondition: _list is non-empty, since it reads element 0. Both callers check this first.
     * It sets the first card's background and counter directly because onPageSelected is not fired
     * for the initial page.
     */
    fun setCardData() {
        val tm_activity_lookingdetalis_bg = findViewById<View>(R.id.tm_activity_lookingdetalis_bg) as RelativeLayout
        tm_activity_lookingdetalis_bg.setBackgroundResource(images_bg[_list.get(0).type])
        val tv_task_card_number = findViewById<View>(R.id.tv_task_card_number) as TitleTextView
        tv_task_card_number.text = ("" + 1 + "/" + _list.size)
        val vpCard = findViewById<View>(R.id.vp_card) as ViewPager
        // A new adapter is installed on every reload, so the pager restarts at the first card
        // after each resume or broadcast.
        vpCard.adapter = ViewPagerCardAdapter()
        // Keeps two pages on each side alive. With clipChildren off, neighbouring cards can draw
        // outside the pager's bounds next to the current one.
        vpCard.offscreenPageLimit = 2
        vpCard.pageMargin = 30
        vpCard.clipChildren = false
        vpCard.setPageTransformer(true, CardTransformer())
    }

    override fun initDefaultData(intent: Intent?) {
        this.lookingDetailsActivityType = intent?.getStringExtra("LookingDetailsActivityType")
        this.lookingDetailsActivityTime = intent?.getStringExtra("LookingDetailsActivityTime")
    }

    /**
     * Runs on every resume, so returning from the details screen reloads the cards from storage or
     * the network.
     */
    override fun onResume() {
        super.onResume()
        if ("1" == lookingDetailsActivityType) {
            getMyData()
        } else {
            if (checkLoginOnly()) {
                getHttpData()
            } else {
                getEvent()
            }
        }
    }

    fun getMyData() {
        // Nothing is shown, and the activity is not finished, when no entry exists for this key.
        if (Paper.book().exist(lookingDetailsActivityTime!!)) {
            if (get_mySingleEventlist() != null) {
                get_mySingleEventlist()!!.clear()
            }
            // The shared list is replaced by the stored day's own list; the clear above only
            // empties the previous one.
            val dayEvents = Paper.book().read<DayEvents>(lookingDetailsActivityTime!!) as DayEvents
            set_mySingleEventlist(dayEvents.mySingleEventList)
            // 把当天的重复事件插入事件列表
            val repeatEvent = InitAppAndFiles.getInstance(CommomUtil.getIns().context).getRepeatEvent(lookingDetailsActivityTime.toString())
            if (repeatEvent != null && repeatEvent.size != 0) {
                for (i in repeatEvent!!.indices) {
                    InitAppAndFiles.getInstance(CommomUtil.getIns().context).insertIntoDailyEvent(get_mySingleEventlist(), (repeatEvent!![i]))
                }
            }
            if (singleEventList != null) {
                singleEventList!!.clear()
            }
            if (CcStringUtil.checkListNotEmpty(get_mySingleEventlist())) {
                for (i in 0 until get_mySingleEventlist()!!.size) {
                    if (get_mySingleEventlist()!![i].flag==1){
                        singleEventList!!.add(get_mySingleEventlist()!![i])
                    }
                }
            }
            _list.clear()
            _list.addAll(singleEventList!!)
            if (CcStringUtil.checkListNotEmpty(_list)) {
                setCardData()
            } else{
                // Closes the screen when the day has no displayable event, so the pager is never
                // shown empty.
                finish()
            }
        }
    }

    fun getHttpData() {
        // Asks the server for the plans of the day key from getDiffDayInt(0) for the logged-in
        // user; the reply is parsed into an UpEventDataModel.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/gettodayplans")
                .setParams("userId", CommomUtil.getIns().userInfoForPaper.id,
                        "dayEventId", TimeDateUtil.getDiffDayInt(0).toString())
                .setMode(HttpUtils.Mode.Object)
                .setClass(UpEventDataModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        val upEventDataModel = msg.obj as UpEventDataModel
                        // The stored day is overwritten only when the reply carries a non-empty
                        // event list, so an empty reply keeps the local copy. getEvent then runs
                        // in either case to render whatever is stored.
                        if (Paper.book().exist(TimeDateUtil.getDiffDayInt(0).toString())) {
                            if (upEventDataModel.dayEvents != null&& CcStringUtil.checkListNotEmpty(upEventDataModel.dayEvents!!.mySingleEventList)) {
                                Paper.book().delete(TimeDateUtil.getDiffDayInt(0).toString())
                                Paper.book().write(TimeDateUtil.getDiffDayInt(0).toString(), upEventDataModel.dayEvents!!)
                            }
                        } else {
                            if (upEventDataModel.dayEvents != null&& CcStringUtil.checkListNotEmpty(upEventDataModel.dayEvents!!.mySingleEventList)) {
                                Paper.book().write(TimeDateUtil.getDiffDayInt(0).toString(), upEventDataModel.dayEvents!!)
                            }
                        }
                        getEvent()
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                }
                        .setIsShowHttpError(false)
                )
    }

    fun getEvent() {
        if (Paper.book().exist(TimeDateUtil.getDiffDayInt(0).toString())) {
            if (get_mySingleEventlist() != null) {
                get_mySingleEventlist()!!.clear()
            }
            val dayEvents = Paper.book().read<DayEvents>(TimeDateUtil.getDiffDayInt(0).toString()) as DayEvents
            // An empty stored list is not set, so the shared list keeps its cleared previous
            // contents before repeat events are inserted.
            if (CcStringUtil.checkListNotEmpty(dayEvents.mySingleEventList)) {
                set_mySingleEventlist(dayEvents.mySingleEventList)
            }
            // 把当天的重复事件插入事件列表
            val singleEventList = InitAppAndFiles.getInstance(CommomUtil.getIns().context).getRepeatEvent(TimeDateUtil.getDiffDayInt(0).toString())
            if (singleEventList != null && singleEventList.size != 0) {
                for (i in singleEventList!!.indices) {
                    InitAppAndFiles.getInstance(CommomUtil.getIns().context).insertIntoDailyEvent(get_mySingleEventlist(), (singleEventList!![i]))
                }
            }

            get_mySingleEventlist_all_dtata_list()!!.clear()

            if (CcStringUtil.checkListNotEmpty(get_mySingleEventlist() )) {
                // 只保留 flag 为 1 且类型不为 7 的事件
                for (i in 0 until get_mySingleEventlist()!!.size) {
                    if (get_mySingleEventlist()!![i].flag == 1){
                        if(getIsIntoEventType(get_mySingleEventlist()!![i])!=7){
                            get_mySingleEventlist_all_dtata_list()?.add(get_mySingleEventlist()!![i])
                        }
                    }
                }
            }
            // The list is sorted in place by SingleEvent's natural order, which the no-argument
            // sort() requires SingleEvent to define.
            get_mySingleEventlist_all_dtata_list()?.sort()

            _list.clear()
            _list.addAll(get_mySingleEventlist_all_dtata_list()!!)
            if (CcStringUtil.checkListNotEmpty(_list)) {
                setCardData()
            } else{
                finish()
            }
        }
    }

    /**
     * Each page is a freshly inflated view that doubles as the page key: isViewFromObject compares
     * the view with that key, and destroyItem removes it from the container.
     */
    inner class ViewPagerCardAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return _list!!.size
        }

        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            return arg0 == arg1
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val myInflater = LayoutInflater.from(this@LookingDetailsActivity)
            // Inflated without a parent and added to the container below, which the pager expects
            // instantiateItem to do itself.
            val item = myInflater.inflate(R.layout.item_tm_looking, null)
            val item_tm_looking_image = item.findViewById<View>(R.id.item_tm_looking_image) as ImageView
            // The event type indexes images, which has 8 entries, so it must lie in 0..7 as for
            // the backgrounds.
            item_tm_looking_image.setBackgroundResource(images[_list!![position].type])
            val item_tm_looking_name = item.findViewById<View>(R.id.item_tm_looking_name) as TextView
            item_tm_looking_name.text = (_list!![position].eventname)
            val item_tm_looking_place = item.findViewById<View>(R.id.item_tm_looking_place) as TextView
            item_tm_looking_place.text = (_list!![position].address)
            val item_tm_looking_time = item.findViewById<View>(R.id.item_tm_looking_time) as TextView
            var boolean = false
            // Any true entry in repeaTtime marks the event as repeating, which replaces the date
            // with the repeat label.
            for (i in 0 until _list!![position].repeaTtime.size) {
                if (_list!![position].repeaTtime[i]) {
                    boolean = true
                    break
                }
            }
            if (boolean) {
                item_tm_looking_time.text = ("重复事件")
            } else {
                // Start time is stored in minutes; e.g. 545 is passed to setChangeTime as 9 hours
                // and 5 minutes.
                item_tm_looking_time.text = (_list.get(position).year.toString() + "年" + _list!![position].month + "月" + _list!![position].day + "日" + setChangeTime(_list!![position].starttime / 60, _list!![position].starttime % 60))
            }
            container.addView(item)
            item.setOnClickListener {
                // Opens the details screen for the event at the page's position in _list.
                commomUtil.goToDetailsActivity(_list[position])
            }
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Card icons indexed by event type, in the same order as images_bg.
     */
    var images = arrayOf(R.mipmap.tm_invite_edit_study, R.mipmap.tm_invite_edit_work, R.mipmap.tm_invite_edit_bussiness, R.mipmap.tm_invite_edit_arder, R.mipmap.tm_invite_edit_family, R.mipmap.tm_invite_edit_festival, R.mipmap.tm_invite_edit_holiday, R.mipmap.tm_invite_edit_other)

    var images_bg = arrayOf(R.mipmap.tm_new_home_list_event_big_bg1, R.mipmap.tm_new_home_list_event_big_bg2, R.mipmap.tm_new_home_list_event_big_bg3, R.mipmap.tm_new_home_list_event_big_bg4, R.mipmap.tm_new_home_list_event_big_bg5, R.mipmap.tm_new_home_list_event_big_bg6, R.mipmap.tm_new_home_list_event_big_bg7, R.mipmap.tm_new_home_list_event_big_bg8)

    override fun registerReceivers() {
        super.registerReceivers()
        // A "DayEventChanged" broadcast reloads the cards from local storage only, without a
        // network request, even when the user is logged in.
        addReceivers("DayEventChanged", object : CcBroadcastReceiver() {
            override fun onReceived(context: Context, intent: Intent, msg: Message) {
                // Reloads the stored day when opened for lookingDetailsActivityTime, otherwise
                // today's cached events.
                if ("1" == lookingDetailsActivityType) {
                    getMyData()
                } else {
                    getEvent()
                }
            }
        })
    }
}
