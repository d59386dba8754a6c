/*
 * Shows another user's week as seven side-by-side day columns, built from an UpEventDataModel
 * passed in the launching intent. initDefaultData reads the model, then initView calls readData,
 * which for each day index 0 to 6 merges that day's loop events into its event list, sorts it and
 * stores the fillWithTheBlank result in listofdatalist. setMyAdapter then gives each day list its
 * own RecyclerView. The header shows weekday names and month/day labels for day offsets 0 to 6,
 * and the title and content horizontal scroll views are linked to each other.
 */
package com.pelnemex.manage.org.main.fragment.friend_fragment

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.util.InitAppAndFiles
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.friend.adapter.FriendWeekAdapter
import com.pelnemex.manage.org.login.UpEventDataModel
import com.pelnemex.manage.org.main.fragment.home_child.homechild_week.SyncHorizontalScrollView
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

class FriendWeekActivity : BaseActivity() {
    /**
     * lateinit, so any read before initDefaultData assigns it throws
     * UninitializedPropertyAccessException; readData and setMyAdapter both read it.
     */
    private lateinit var upEventDataModel: UpEventDataModel

    /**
     * Holds one display list per day index 0 to 6, appended in order by readData; setMyAdapter
     * indexes entries 0 to 6, so all seven must exist first.
     */
    var listofdatalist = ArrayList<ArrayList<SingleEvent>>()
    override fun setRootView() {
        setContentView(R.layout.tm_friend_week)
    }

    var listofmonthtextview = ArrayList<TextView>()
    var listofdaytextview = ArrayList<TextView>()

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("TA的一周")
        // Must run before setMyAdapter below, because the adapters are built from the lists
        // readData appends.
        readData()
        layoutInflater.inflate(R.layout.weekday_name, findViewById<LinearLayout>(R.id.right_title_container))
        layoutInflater.inflate(R.layout.time_name, findViewById<LinearLayout>(R.id.left_container_listview))
        (findViewById<SyncHorizontalScrollView>(R.id.content_horsv)).setScrollView((findViewById<SyncHorizontalScrollView>(R.id.title_horsv)))
        (findViewById<SyncHorizontalScrollView>(R.id.title_horsv)).setScrollView((findViewById<SyncHorizontalScrollView>(R.id.content_horsv)))
        // Only right_container_listview gets a manager that allows vertical scrolling; the six
        // managers below all return false.
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }

        val layoutManager2 = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val layoutManager3 = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val layoutManager4 = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val layoutManager5 = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val layoutManager6 = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val layoutManager7 = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        findViewById<RecyclerView>(R.id.right_container_listview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.right_container_listview2).layoutManager = layoutManager2
        findViewById<RecyclerView>(R.id.right_container_listview3).layoutManager = layoutManager3
        findViewById<RecyclerView>(R.id.right_container_listview4).layoutManager = layoutManager4
        findViewById<RecyclerView>(R.id.right_container_listview5).layoutManager = layoutManager5
        findViewById<RecyclerView>(R.id.right_container_listview6).layoutManager = layoutManager6
        findViewById<RecyclerView>(R.id.right_container_listview7).layoutManager = layoutManager7

        setMyAdapter()

        TimeDateUtil.getMonth()

        listofmonthtextview.add(findViewById(R.id.tv_table_title_month0))
        listofmonthtextview.add(findViewById(R.id.tv_table_title_month1))
        listofmonthtextview.add(findViewById(R.id.tv_table_title_month2))
        listofmonthtextview.add(findViewById(R.id.tv_table_title_month3))
        listofmonthtextview.add(findViewById(R.id.tv_table_title_month4))
        listofmonthtextview.add(findViewById(R.id.tv_table_title_month5))
        listofmonthtextview.add(findViewById(R.id.tv_table_title_month6))

        listofdaytextview.add(findViewById(R.id.tv_table_title_0))
        listofdaytextview.add(findViewById(R.id.tv_table_title_1))
        listofdaytextview.add(findViewById(R.id.tv_table_title_2))
        listofdaytextview.add(findViewById(R.id.tv_table_title_3))
        listofdaytextview.add(findViewById(R.id.tv_table_title_4))
        listofdaytextview.add(findViewById(R.id.tv_table_title_5))
        listofdaytextview.add(findViewById(R.id.tv_table_title_6))

        var i: Int
        i = 0
        while (i < 7) {
            // getWeekday(i) is used as an index into week, so it must return 0 to 6, with 0
            // meaning Sunday as that array is ordered.
            listofdaytextview[i].text = week[TimeDateUtil.getWeekday(i)]
            i += 1
        }

        // day int is encoded as yyyyMMdd
        i = 0
        while (i <= 6) {
            // For an encoded value whose last four digits are 1207, % 100 gives dt = 7 and % 10000
            // / 100 gives 1207 / 100 = 12, so the label becomes 12月7日.
            val dt = TimeDateUtil.getDiffDayInt(i) % 100
            val month: Int = TimeDateUtil.getDiffDayInt(i) % 10000 / 100
            listofmonthtextview[i].text = "" + month + "月" + dt + "日"
            i += 1
        }

        // x is in dp and dip2px converts it to pixels; post defers scrollTo until the scroll view
        // has been laid out, so the content has a height to scroll within.
        val x = 470
        findViewById<NestedScrollView>(R.id.pull_refresh_scroll).post {
            findViewById<NestedScrollView>(R.id.pull_refresh_scroll).scrollTo(
                0,CommomUtil.getIns().dip2px(baseContext, x.toFloat())
            )
        }

    }

    /**
     * Sunday-first order, matching the index that TimeDateUtil.getWeekday returns.
     */
    val week = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    override fun getData() {
    }

    override fun initDefaultData(intent: Intent) {
        // The cast throws if the "weekData" extra is missing or is not an UpEventDataModel, so
        // callers must always supply it.
        upEventDataModel = intent.getSerializableExtra("weekData") as UpEventDataModel
    }

    private fun setMyAdapter() {

        // All seven adapters receive the same userPrivatePermission value; they differ only in
        // which day list they show.
        val myadapter = FriendWeekAdapter(listofdatalist[0], baseContext,upEventDataModel.userPrivatePermission)

        val myadapter2 = FriendWeekAdapter(listofdatalist[1], baseContext,upEventDataModel.userPrivatePermission)

        val myadapter3 = FriendWeekAdapter(listofdatalist[2], baseContext,upEventDataModel.userPrivatePermission)

        val myadapter4 = FriendWeekAdapter(listofdatalist[3], baseContext,upEventDataModel.userPrivatePermission)

        val myadapter5 = FriendWeekAdapter(listofdatalist[4], baseContext,upEventDataModel.userPrivatePermission)

        val myadapter6 = FriendWeekAdapter(listofdatalist[5], baseContext,upEventDataModel.userPrivatePermission)

        val myadapter7 = FriendWeekAdapter(listofdatalist[6], baseContext,upEventDataModel.userPrivatePermission)

        findViewById<RecyclerView>(R.id.right_container_listview).adapter = myadapter
        findViewById<RecyclerView>(R.id.right_container_listview2).adapter = myadapter2
        findViewById<RecyclerView>(R.id.right_container_listview3).adapter = myadapter3
        findViewById<RecyclerView>(R.id.right_container_listview4).adapter = myadapter4
        findViewById<RecyclerView>(R.id.right_container_listview5).adapter = myadapter5
        findViewById<RecyclerView>(R.id.right_container_listview6).adapter = myadapter6
        findViewById<RecyclerView>(R.id.right_container_listview7).adapter = myadapter7
    }

    private fun readData() {
        for (i in 0..6) {
            // Both !! assertions throw if loopEventList or dayEventsList is null, and each list
            // must have at least seven entries for indexes 0 to 6.
            val upDayScheduleList = upEventDataModel.loopEventList!![i]
            val dayEvents = upEventDataModel.dayEventsList!![i]
            //insert schedule list into mydayevnets
            if (upDayScheduleList.size != 0) {

                // Each loop event is inserted into the model's own mySingleEventList, so the day's
                // list is changed in place and not copied.
                for (j in 0 until upDayScheduleList.size) {
                    InitAppAndFiles.getInstance(baseContext).insertIntoDailyEvent(
                        dayEvents.mySingleEventList, upDayScheduleList[j]
                    )
                }

            }
            //sort
            if (dayEvents.mySingleEventList.size != 0) dayEvents.mySingleEventList.sort()

            // The sorted list is passed through fillWithTheBlank, and its return value, not
            // mySingleEventList, is what the day's adapter displays.
            listofdatalist.add(InitAppAndFiles.getInstance(baseContext).fillWithTheBlank(dayEvents.mySingleEventList))
        }
    }
}
