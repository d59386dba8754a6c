/*
 * Shows a month calendar with marked days, a short diary preview and this month's completion
 * percentage, each filled from server requests once the fragment is first visible. The fragment
 * registers itself through setTodayAndMaxLevelListener, and its TodayAndMaxLevelListener callback
 * stores the marked-day lists and rebuilds the calendar from them. searchByMon fetches the events
 * of the month keyed by dayEventId, writes them to Paper and then calls getTodayAndMaxLevel.
 * Paging the calendar, the "DayEventChanged" broadcast and a genre "1" EventBus message all lead
 * back to that same refresh. Logged-out users get only the local marker refresh and the no-data
 * panel.
 */
package com.pelnemex.manage.org.main.fragment.home_child.homechild_month

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.checkLoginOnly
import com.pelnemex.manage.org.base.commom.getPermissionModel
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.conversation.model.UIRefreshMessageModel
import com.pelnemex.manage.org.details.LookingDetailsActivity
import com.pelnemex.manage.org.main.fragment.home_child.Util.OnTodayAndMaxLevelListener
import com.pelnemex.manage.org.main.fragment.home_child.Util.getHttpData
import com.pelnemex.manage.org.main.fragment.home_child.Util.getTodayAndMaxLevel
import com.pelnemex.manage.org.main.fragment.home_child.Util.getUserDate
import com.pelnemex.manage.org.main.fragment.home_child.Util.setChangeTime
import com.pelnemex.manage.org.main.fragment.home_child.Util.setChangeTime2
import com.pelnemex.manage.org.main.fragment.home_child.Util.setTodayAndMaxLevelListener
import com.pelnemex.manage.org.main.fragment.home_child.adapter.HomeMonthDiaryAdapter
import com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.bean.DateBean
import com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.listener.OnMultiChooseListener
import com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.listener.OnPagerChangeListener
import com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.weiget.CalendarView
import com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.weiget.WaveLoadingView
import com.pelnemex.manage.org.main.fragment.home_child.model.DayEvents
import com.pelnemex.manage.org.main.fragment.home_child.model.DiaryModel
import com.pelnemex.manage.org.main.fragment.home_child.model.WaveLoadingViewModel
import com.pelnemex.manage.org.main.model.PermissionModel
import com.pelnemex.manage.org.service.MySingleServiceActivity
import androidx.recyclerview.widget.RecyclerView
import io.paperdb.Paper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeChildMonthFragment : BaseFragment(R.layout.tm_new_home_child_month_fragment), View.OnClickListener, OnTodayAndMaxLevelListener {
    /**
     * Last response of setWaveLoadingView, kept after its values are copied into the wave and
     * counter views.
     */
    var _waveLoadingViewModel: WaveLoadingViewModel? = null
    /**
     * Month key posted to event/seabymon; it starts as TimeDateUtil.getDiffDayInt(0) and each page
     * change rewrites it as year, two-digit month and "00".
     */
    var dayEventId: String? = null
    /**
     * Marked days in setChangeTime2(year, month, day) form; a tapped day opens details only when
     * it matches an entry here.
     */
    var list_select_day: ArrayList<String>? = null
    /**
     * Type for each entry of list_select_day at the same index; both lists are passed together to
     * setMultiDate.
     */
    var list_select_day_type: ArrayList<Int>? = null
    var messageDialog: MessageDialog? = null
    /**
     * Starts as today in yyyy.MM.dd and is used as the calendar's init date; after a page change
     * it becomes year "." month without zero padding, e.g. 2024 and 3 give "2024.3".
     */
    var _nowThisday = ""
    /**
     * Month first shown, in yyyy.MM; onPagerChanged compares it with setChangeTime2(year, month)
     * to hide the previous-month arrow.
     */
    var _starThisday = ""
    /**
     * Last pageable month, December two years on from now, compared against the paged month to
     * hide the next arrow.
     */
    var _endThisday = (TimeDateUtil.getYear() + 2).toString() + ".12"
    var _nowThisdayText = ""
    var isfirst: Boolean? = true
    /**
     * Backing list of the diary adapter, refilled on every diary response and padded to three rows
     * with placeholder DiaryModel("0") entries.
     */
    var _diary_list_last: ArrayList<DiaryModel>? = java.util.ArrayList()
    /**
     * The registration check matters because EventBus throws if the same subscriber registers
     * twice; onDestroy undoes this.
     */
    override fun firstInitViews(view: View?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The user dates must be read before any request or calendar build, since setCalendarView and
     * the pager bounds read _nowThisday, _nowThisdayText and _starThisday.
     */
    override fun onFirstUserVisible() {
        _nowThisday = getUserDate("yyyy.MM.dd")
        _nowThisdayText = getUserDate("yyyy年MM月")
        _starThisday = getUserDate("yyyy.MM")
        // Registered before any getTodayAndMaxLevel call below, so the marked-day lists reach
        // TodayAndMaxLevelListener on this fragment.
        setTodayAndMaxLevelListener(this)
        requireView().findViewById<ImageView>(R.id.tm_home_child_month_last_month).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tm_home_child_month_next_month).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tm_home_child_month_view_add).setOnClickListener(this)
        // On "DayEventChanged", logged-in users fetch the month's events again, which ends in
        // getTodayAndMaxLevel anyway; logged-out users only refresh the local markers.
        commomUtil.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (checkLoginOnly()) {
                    searchByMon()
                } else {
                    getTodayAndMaxLevel()
                }
            }
        }, "DayEventChanged")
        dayEventId = TimeDateUtil.getDiffDayInt(0).toString()

        // Logged-in users get four requests (getHttpData, the diary list, the month's events, the
        // completion wave) and the message panel; the else branch swaps the panels and skips the
        // network.
        if (checkLoginOnly()) {
            getHttpData()
            getDiaryData()
            searchByMon()
            setWaveLoadingView()
            requireView().findViewById<LinearLayout>(R.id.tm_new_home_week_day_meassage).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.tm_new_home_week_day_meassage_no_data).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.tm_new_home_week_day_meassage).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.tm_new_home_week_day_meassage_no_data).visibility = View.VISIBLE
            getTodayAndMaxLevel()
        }

    }

    /**
     * Unregisters the EventBus subscriber that firstInitViews registered, so no refresh message
     * reaches a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The clicked view is matched by comparing it with each view looked up by id; the arrow
     * buttons only page the calendar, and the page change itself fires onPagerChanged.
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<ImageView>(R.id.tm_home_child_month_last_month)) {
            requireView().findViewById<CalendarView>(R.id.tm_home_child_month_calendar_view).lastMonth()
        } else if (v == requireView().findViewById<ImageView>(R.id.tm_home_child_month_next_month)) {
            requireView().findViewById<CalendarView>(R.id.tm_home_child_month_calendar_view).nextMonth()
        } else if (v == requireView().findViewById<TextView>(R.id.tm_home_child_month_view_add)) {
            showToast("功能暂未开放")

        }
    }

    /**
     * Rebuilds the calendar from list_select_day and list_select_day_type and wires the day-tap
     * and page-change listeners; TodayAndMaxLevelListener calls it after clearing the old calendar
     * children.
     */
    fun setCalendarView() {
        val map = HashMap<String?, Any?>()

        requireView().findViewById<CalendarView>(R.id.tm_home_child_month_calendar_view).visibility = View.VISIBLE
        // The earliest pageable month is the month first shown, and the latest is _endThisday.
        // Dates before 2019.1.1 or after the end of _endThisday's month are disabled.
        requireView().findViewById<CalendarView>(R.id.tm_home_child_month_calendar_view).setStartEndDate(_starThisday, _endThisday)
                .setDisableStartEndDate("2019.1.1", _endThisday + ".31")
                .setInitDate(_nowThisday)
                .setMultiDate(list_select_day, list_select_day_type)
                .init()
        requireView().findViewById<TitleTextView>(R.id.tm_home_child_month_title).setText(_nowThisdayText)
        requireView().findViewById<CalendarView>(R.id.tm_home_child_month_calendar_view).setOnMultiChooseListener(object : OnMultiChooseListener {
            override fun onMultiChoose(view: View?, date: DateBean, isLongClick: Boolean) {
                // Only dates whose DateBean type is 1 react; taps on any other date do nothing.
                if (date.type == 1) {
                    //判断是该日期有报告
                    val _final_day = setChangeTime(date.solar[0], date.solar[1], date.solar[2])
                    val find_day = setChangeTime2(date.solar[0], date.solar[1], date.solar[2])
                    if (CcStringUtil.checkListNotEmpty(list_select_day)) {
                        // The loop does not stop at a match, so each equal entry in
                        // list_select_day opens the screen once.
                        for (i in list_select_day!!.indices) {
                            if (find_day == list_select_day!![i]) {
                                // Strictly earlier days need a history service. With today
                                // 20240315, a tap on 20240310 takes this branch, while a tap on
                                // 20240315 opens details directly.
                                if (getUserDate("yyyyMMdd").toInt() > _final_day.toInt()) {
                                    // The cast fails with ClassCastException if getPermissionModel
                                    // returns a different type.
                                    val model = getPermissionModel() as PermissionModel
                                    // A searchService of "0" means no history service. The dialog
                                    // offers MySingleServiceActivity with type 3 instead of the
                                    // details screen.
                                    if ("0" == model.searchService) {
                                        messageDialog = MessageDialog
                                                .getIns(baseContext, messageDialog)
                                                .setDialogTitle("提示")
                                                .setDialogMsg("您未购买历史服务，是否购买？")
                                                .setDoubleBtn(arrayOf("取消", "去购买"), null, object : MessageDialog.OnDoubleBtnClick {
                                                    // The cancel button only closes the dialog; the
                                                    // right button opens the purchase screen.
                                                    override fun onClickLeft(v: View?) {
                                                    }

                                                    override fun onClickRight(v: View?) {
                                                        val intent = Intent(this@HomeChildMonthFragment.getContext(), MySingleServiceActivity::class.java)
                                                        intent.putExtra("type", 3)
                                                        startActivity(intent)
                                                    }
                                                })
                                    } else {
                                        startActivity(Intent(getContext(), LookingDetailsActivity::class.java)
                                                .putExtra("LookingDetailsActivityType", "1")
                                                .putExtra("LookingDetailsActivityTime", _final_day))

                                    }
                                } else {
                                    // Today and later days skip the permission check and open the
                                    // same details screen as a paid past day.
                                    startActivity(Intent(getContext(), LookingDetailsActivity::class.java)
                                            .putExtra("LookingDetailsActivityType", "1")
                                            .putExtra("LookingDetailsActivityTime", _final_day))
                                }
                            }
                        }
                    }
                }
            }
        })
        // date holds the paged year at index 0 and month at index 1; each page change updates the
        // title, the arrows, dayEventId and the month's events.
        requireView().findViewById<CalendarView>(R.id.tm_home_child_month_calendar_view).setOnPagerChangeListener(object : OnPagerChangeListener {
            override fun onPagerChanged(date: IntArray) {
                requireView().findViewById<TitleTextView>(R.id.tm_home_child_month_title).setText(date[0].toString() + "年" + date[1].toString() + "月")
                //点击上下月时
                _nowThisday = date[0].toString() + "." + date[1]
                _nowThisdayText = date[0].toString() + "年" + date[1].toString() + "月"

                // Each arrow is hidden on reaching its bound and shown again on leaving it, so
                // paging cannot run past _starThisday or _endThisday.
                if (_starThisday == setChangeTime2(date[0], date[1])) {
                    requireView().findViewById<ImageView>(R.id.tm_home_child_month_last_month).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.tm_home_child_month_last_month).visibility = View.VISIBLE
                }
                if (_endThisday == setChangeTime2(date[0], date[1])) {
                    requireView().findViewById<ImageView>(R.id.tm_home_child_month_next_month).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.tm_home_child_month_next_month).visibility = View.VISIBLE
                }

                // Months 1 to 9 get a leading zero so the key is always eight characters: 2024 and
                // 3 give "20240300", and 2024 and 11 give "20241100".
                if (date[1] == 10 || date[1] == 11 || date[1] == 12) {
                    dayEventId = date[0].toString() + date[1].toString() + "00"
                } else {
                    dayEventId = date[0].toString() + "0" + date[1].toString() + "00"
                }
                searchByMon()

            }
        })
    }

    /**
     * Stores the new marked-day lists and rebuilds the calendar; removeAllViews runs first so the
     * rebuild does not stack new pages on the old ones.
     */
    override fun TodayAndMaxLevelListener(_list_select_day: ArrayList<String>, _list_select_day_type: ArrayList<Int>) {
        list_select_day = _list_select_day
        list_select_day_type = _list_select_day_type

        // requireView throws if the fragment has no view, so this callback needs a live view
        // whenever it is delivered.
        if (requireView().findViewById<CalendarView>(R.id.tm_home_child_month_calendar_view) != null) {
            requireView().findViewById<CalendarView>(R.id.tm_home_child_month_calendar_view).removeAllViews()
        }
        setCalendarView()
    }

    /**
     * 查询一月的事件
     */
    fun searchByMon() {
        // Posts userId and the current dayEventId and expects a list of DayEvents; it always ends
        // in getTodayAndMaxLevel except on error, where the markers stay as they were.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/seabymon")
                .setParams("userId", getUserId(),
                        "dayEventId", dayEventId.toString())
                .setMode(HttpUtils.Mode.List)
                .setClass(DayEvents::class.java)
                .post(object : HttpHandler() {
                    override fun hasError() {
                    }

                    // An empty month still refreshes the markers from whatever Paper already
                    // holds.
                    override fun hasNoData() {
                        getTodayAndMaxLevel()
                    }

                    override fun dealMessage(msg: Message) {
                        val model = getList<Any>(msg) as List<DayEvents>?
                        if (CcStringUtil.checkListNotEmpty(model)) {
                            var i = 0
                            val size = model!!.size
                            while (i < size) {
                                val dayEventId1 = model[i].dayEventId
                                val _tag = model[i]
                                // Each event is stored in Paper under its own dayEventId; an
                                // existing entry is deleted and then written, so the newest server
                                // copy replaces it, and null entries are skipped.
                                if (Paper.book().exist(dayEventId1.toString())) {
                                    if (_tag != null) {
                                        Paper.book().delete(dayEventId1.toString())
                                        Paper.book().write(dayEventId1.toString(), _tag)
                                    }
                                } else {
                                    if (_tag != null) {
                                        Paper.book().write(dayEventId1.toString(), _tag)
                                    }
                                }
                                i++
                            }
                        }
                        // Runs after every event is written, so the marker refresh sees this
                        // month's data.
                        getTodayAndMaxLevel()
                    }
                })
    }

    /**
     * Loads the first page of up to 20 diaries behind a loading dialog handed to HttpHandler, then
     * shows exactly three rows in the preview list.
     */
    fun getDiaryData() {
        val _no_diary_model = DiaryModel("0")

        val dialog = commomUtil.showLoadDialog()
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "diary/querydiarylist")
                .setParams("userId", getUserId(),
                        "pageNumber", "1"
                        , "pageSize", 20
                ).setMode(HttpUtils.Mode.List).setClass(DiaryModel::class.java)
                .post(object : HttpHandler(dialog) {
                    // Errors and empty results look the same to the user: the no-diary panel is
                    // shown and the list is hidden.
                    override fun hasError() {
                        requireView().findViewById<LinearLayout>(R.id.tm_month_diary_nodata).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.tm_home_child_month_calendar_view_list).visibility = View.GONE
                    }

                    override fun hasNoData() {
                        requireView().findViewById<LinearLayout>(R.id.tm_month_diary_nodata).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.tm_home_child_month_calendar_view_list).visibility = View.GONE
                    }

                    override fun dealMessage(msg: Message) {
                        requireView().findViewById<LinearLayout>(R.id.tm_month_diary_nodata).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.tm_home_child_month_calendar_view_list).visibility = View.VISIBLE

                        val list = getList<Any>(msg) as List<DiaryModel>?
                        _diary_list_last?.clear()
                        // Short lists are padded with the shared placeholder: one diary gives [d1,
                        // placeholder, placeholder] and two give [d1, d2, placeholder].
                        if (list != null && list.size == 1) {
                            _diary_list_last?.addAll(list)
                            _diary_list_last?.add(_no_diary_model)
                            _diary_list_last?.add(_no_diary_model)
                        } else if (list != null && list.size == 2) {
                            _diary_list_last?.addAll(list)
                            _diary_list_last?.add(_no_diary_model)
                        } else {
                            // Any other size takes the first three entries, so a list of 20 shows
                            // only its first three diaries.
                            for (i in 0..2) {
                                _diary_list_last?.add(list!![i])
                            }
                        }
                        commomUtil.setRecyclerView(requireView().findViewById<RecyclerView>(R.id.tm_home_child_month_calendar_view_list), 0)
                        // A new adapter over _diary_list_last is set each time instead of
                        // notifying the old one.
                        val homeDiaryAdapter = HomeMonthDiaryAdapter(baseContext, _diary_list_last!!)
                        requireView().findViewById<RecyclerView>(R.id.tm_home_child_month_calendar_view_list).adapter = homeDiaryAdapter

                    }
                })
    }

    /**
     * Asks for completed, unfinished and total counts for the current calendar year and month, not
     * for the month being paged, and draws them as a circular wave.
     */
    fun setWaveLoadingView() {
        val dialog = commomUtil.showLoadDialog()
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "userinfo/getcompletedinthismonth")
                .setParams("userId", getUserId()
                        , "year", TimeDateUtil.getYear().toString()
                        , "month", TimeDateUtil.getMonth().toString())
                .setMode(HttpUtils.Mode.Object)
                .setClass(WaveLoadingViewModel::class.java)
                .post(object : HttpHandler(dialog) {
                    // Errors and empty results leave the wave and counters untouched.
                    override fun hasError() {}
                    override fun hasNoData() {}

                    override fun dealMessage(msg: Message) {
                        _waveLoadingViewModel = msg.obj as WaveLoadingViewModel
                        requireView().findViewById<WaveLoadingView>(R.id.mWaveLoadingView).shapeType = WaveLoadingView.ShapeType.CIRCLE
                        // Percentage is completed over total, times 100, truncated: 3 of 8 gives
                        // 37.5 and shows 37. With a total of 0, Float division gives NaN, which
                        // toInt turns into 0, or Infinity, which becomes Int.MAX_VALUE.
                        val num = (_waveLoadingViewModel!!.completedNum!!.toFloat() / _waveLoadingViewModel!!.totalNum!!.toFloat() * 100).toInt()
                        requireView().findViewById<WaveLoadingView>(R.id.mWaveLoadingView).progressValue = num
                        // The percentage label goes in one of two text views depending on the
                        // value, and the other is hidden: 51 and above uses tm_plan_num2, while 50
                        // and below uses tm_plan_num1.
                        if (num > 50) {
                            requireView().findViewById<TitleTextView>(R.id.tm_plan_num2).visibility = View.VISIBLE
                            requireView().findViewById<TitleTextView>(R.id.tm_plan_num2).text = "已完成\n$num%"
                            requireView().findViewById<TitleTextView>(R.id.tm_plan_num1).visibility = View.GONE
                        } else {
                            requireView().findViewById<TitleTextView>(R.id.tm_plan_num1).visibility = View.VISIBLE
                            requireView().findViewById<TitleTextView>(R.id.tm_plan_num1).text = "已完成\n$num%"
                            requireView().findViewById<TitleTextView>(R.id.tm_plan_num2).visibility = View.GONE
                        }
                        requireView().findViewById<TextView>(R.id.tm_plan_to_do).text = "待办事件： " + _waveLoadingViewModel!!.unfinishedNum
                        requireView().findViewById<TextView>(R.id.tm_have_done).text = "完成事件： " + _waveLoadingViewModel!!.completedNum
                        requireView().findViewById<TextView>(R.id.tm_total_to_do).text = "所有事件： " + _waveLoadingViewModel!!.totalNum
                                // Border, amplitude, color and duration are set after the progress
                                // value and before startAnimation starts the wave.
                                requireView().findViewById<WaveLoadingView>(R.id.mWaveLoadingView).borderWidth = 2f
                                requireView().findViewById<WaveLoadingView>(R.id.mWaveLoadingView).setAmplitudeRatio(60)
                                requireView().findViewById<WaveLoadingView>(R.id.mWaveLoadingView).borderColor = R.color.invite_edit_color
                                requireView().findViewById<WaveLoadingView>(R.id.mWaveLoadingView).setAnimDuration(3000)
                                requireView().findViewById<WaveLoadingView>(R.id.mWaveLoadingView).startAnimation()

                    }
                })
    }

    /**
     * Left empty; the base class lifecycle hooks below need no extra work here.
     */
    override fun DetoryViewAndThing() {}

    override fun onUserInvisible() {}

    override fun onUserVisible() {}

    /**
     * Runs on the main thread, so searchByMon and its view updates start there; only genre "1"
     * triggers a refetch and other genres are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTheRedPoint(uiRefreshMessageModel: UIRefreshMessageModel) {
        if ("1" == uiRefreshMessageModel.genre) {
            searchByMon()
        }
    }
}
