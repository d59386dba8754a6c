/*
 * Shows one filtered list of events and lets the user narrow it with a right-side drawer of
 * pickers and a name text box. The "_activity_type" extra selects one of three fragments, a title
 * and a refresh target, and each branch must match across initView, getData and getThreadType.
 * Each picker callback stores one filter in a string field and updates its label. The text watcher
 * and the drawer's confirm button pass every current filter to the chosen fragment's refersh. The
 * close button wipes all filters, and participants come back from FriendSelectActivity through
 * onActivityResult.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.isok

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.friend.FriendSelectActivity
import com.pelnemex.manage.org.group.fragment.HistoryEventFragment
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import kotlinx.android.synthetic.main.tm_activity_myevent.*
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MyEventActivity : BaseActivity(), View.OnClickListener {
    /**
     * Only the fragment field for the current type is created in getData; the other two stay null
     * for the life of the activity.
     */
    internal var _UnOkFragment: UnOkFragment? = null
    private var _activity_type: String? = null
    /**
     * Read only when the type is "5" and handed to HistoryEventFragment before it is shown.
     */
    var _goruoId: String? = null
    internal var _historyEventFragment: HistoryEventFragment? = null
    internal var _isOkFragment: IsOkFragment? = null
    /**
     * These three option lists are cleared and refilled each time their picker opens, so picker
     * indexes always refer to the list as last built.
     */
    private var eType = ArrayList<String>()                  //添加事件类型
    private var eventlevel = ArrayList<String>()
    private var eventTime = ArrayList<String>()
    /**
     * Current content of the search box, sent as the first refresh argument.
     */
    private var eventName = ""
    private var person = ""
    /**
     * Compact form of the picked day, for example 5 March 2024 gives "20240305"; the label shows a
     * longer form of the same date.
     */
    private var _date = ""
    /**
     * Contacts chosen as participants; sent to FriendSelectActivity and replaced by the list it
     * returns.
     */
    private var result = ArrayList<ContactsBean>() //参与者
    /**
     * Holds the picked index as text, for example "休闲" at index 3 gives "3".
     */
    private var _eventType = ""
    /**
     * Holds "5" down to "2", mapped in reverse from the picker index.
     */
    private var _eventLevel = ""
    /**
     * Both hold an hour from "0" to "23", or stay empty when unset.
     */
    private var _startTime = ""
    private var _endTime = ""

    override fun setRootView() {
        setContentView(R.layout.tm_activity_myevent)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        // The "!!" throws if the activity was started without the "_activity_type" extra.
        if (_activity_type!! == "1") {
            titleLayout.setDefault("已完成")
        } else if (_activity_type!! == "5") {
            titleLayout.setDefault("查看事件")
        } else {
            titleLayout.setDefault("已规划")
        }


    }

    private val mFragments = ArrayList<Fragment>()

    /**
     * Builds a list of exactly one fragment, so the pager holds a single page that getThreadType
     * later refreshes.
     */
    override fun getData() {
        mFragments.clear()
        if (_activity_type!! == "1") {
            _isOkFragment = IsOkFragment()
            mFragments.add(_isOkFragment!!)
        } else if (_activity_type!! == "5") {
            _historyEventFragment = HistoryEventFragment()
            // Throws through "!!" if a type "5" intent carries no "groupId".
            _historyEventFragment!!.setGoruoId(_goruoId!!)
            mFragments.add(_historyEventFragment!!)
        } else {
            _UnOkFragment = UnOkFragment()
            mFragments.add(_UnOkFragment!!)
        }
        tm_activity_fragment.offscreenPageLimit = 0
        tm_activity_fragment.adapter = MyPagerAdapter(supportFragmentManager)
        tm_activity_fragment.setScanScroll(false)
        // Listeners are attached only here, after the pager is set up.
        setOtherView()
    }

    override fun initDefaultData(intent: Intent?) {
        _activity_type = intent?.getStringExtra("_activity_type")
        // The group id is read only for type "5"; other types leave _goruoId null.
        if (_activity_type!! == "5") {
            _goruoId = intent?.getStringExtra("groupId")
        }
    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view by identity with the view found under an id.
        if (v === findViewById<TextView>(R.id.tm_activity_isok_open_button)) {
            mDlMain.openDrawer(Gravity.RIGHT)
        } else if (v === findViewById<ImageView>(R.id.tm_activity_isok_close_button)) {
            // Resets all six labels and every filter field. It does not refresh the list; the
            // emptied filters take effect on the next text change or confirm click.
            var view = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout1_text)
            view.text = ""
            view = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout2_text)
            view.text = ""
            view = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout3_text)
            view.text = ""
            view = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout4_text)
            view.text = ""
            view = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout5_text)
            view.text = ""
            view = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout6_text)
            view.text = ""
            _startTime = ""
            _endTime = ""
            _date = ""
            _eventType = ""
            _eventLevel = ""
            person = ""
            result.clear()
        } else if (v === findViewById<LinearLayout>(R.id.tm_activity_right_item_layout1)) {
            setDateData()
        } else if (v === findViewById<LinearLayout>(R.id.tm_activity_right_item_layout2)) {
            eventType()
        } else if (v === findViewById<LinearLayout>(R.id.tm_activity_right_item_layout3)) {
            eventlevel()
        } else if (v === findViewById<LinearLayout>(R.id.tm_activity_right_item_layout4)) {
            time(1)
        } else if (v === findViewById<LinearLayout>(R.id.tm_activity_right_item_layout5)) {
            time(2)
        } else if (v === findViewById<LinearLayout>(R.id.tm_activity_right_item_layout6)) {
            // Request code 1 is the one onActivityResult checks before reading the returned
            // contacts.
            this.startActivityForResult(
                Intent(this, FriendSelectActivity::class.java)
                    .putExtra("result", result as Serializable), 1
            )
        } else if (v === findViewById<RelativeLayout>(R.id.tm_activity_isok_button)) {
            mDlMain.closeDrawer(Gravity.RIGHT)
            // The drawer's confirm button closes the drawer and applies all current filters at
            // once.
            getThreadType()


        }

    }

    private fun setOtherView() {
        findViewById<TextView>(R.id.tm_activity_isok_open_button).setOnClickListener(this@MyEventActivity)
        findViewById<ImageView>(R.id.tm_activity_isok_close_button).setOnClickListener(this@MyEventActivity)
        findViewById<LinearLayout>(R.id.tm_activity_right_item_layout1).setOnClickListener(this@MyEventActivity)
        findViewById<LinearLayout>(R.id.tm_activity_right_item_layout2).setOnClickListener(this@MyEventActivity)
        findViewById<LinearLayout>(R.id.tm_activity_right_item_layout3).setOnClickListener(this@MyEventActivity)
        findViewById<LinearLayout>(R.id.tm_activity_right_item_layout4).setOnClickListener(this@MyEventActivity)
        findViewById<LinearLayout>(R.id.tm_activity_right_item_layout5).setOnClickListener(this@MyEventActivity)
        findViewById<LinearLayout>(R.id.tm_activity_right_item_layout6).setOnClickListener(this@MyEventActivity)
        findViewById<RelativeLayout>(R.id.tm_activity_isok_button).setOnClickListener(this@MyEventActivity)
        findViewById<EditText>(R.id.tm_activity_isok_text).clearFocus()
        // Every edit of the search box triggers a refresh carrying the new text plus all picker
        // filters.
        findViewById<EditText>(R.id.tm_activity_isok_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The "!!" relies on the watcher always receiving a non-null Editable.
                eventName = s!!.toString()
                getThreadType()
            }
        })
    }


    /**
     * Opens a year/month/day picker that starts on today, with no lower bound and an upper bound
     * one year ahead.
     */
    fun setDateData() {
// 时间选择器
        val selectedDate = Date()
        val endDate = Calendar.getInstance()
        endDate.time = selectedDate
        val pvTime = TimePickerBuilder(this@MyEventActivity, OnTimeSelectListener { date, v ->//选中事件回调
            val tv = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout1_text)
            tv.text = getTime(date, "yyyy年MM月dd日")
            // The label and the field use different patterns, so the field keeps digits only.
            _date = getTime(date, "yyyyMMdd")
        })
            .setType(booleanArrayOf(true, true, true, false, false, false))// 只显示年月日
            .setDate(endDate)
            .setLineSpacingMultiplier(1.8f) // 设置间距
        // A separate Calendar one year ahead is passed as the second range bound, with null for
        // the first.
        val rangeEnd = Calendar.getInstance()
        rangeEnd.add(Calendar.YEAR, 1)
        pvTime.setRangDate(null, rangeEnd)
            .build().show()
    }

    //##############事件类型#############
    private fun eventType() {
        eType.clear()
        eType.add("学习")
        eType.add("工作")
        eType.add("商务")
        eType.add("休闲")
        eType.add("家庭")
        eType.add("节日")
        eType.add("假期")
        eType.add("其他")
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            var tv = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout2_text)
            tv.text = eType[options1]
            // Stores the position, not the text, so the refresh receives "0" to "7".
            _eventType = options1.toString()
        }
            .setLineSpacingMultiplier(1.9f) // 设置间距
            .build<String>()
        pvOptions.setPicker(eType)
        pvOptions.show()

    }

    //##############事件级别#############
    private fun eventlevel() {
        eventlevel.clear()
        eventlevel.add("重要又紧迫")
        eventlevel.add("重要又不紧迫")
        eventlevel.add("紧迫但不重要")
        eventlevel.add("不紧迫也不重要")
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            var tv = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout3_text)
            tv.text = this.eventlevel[options1]

            // Reverses the order, for example "重要又紧迫" at index 0 becomes "5" and index 3 becomes
            // "2".
            if (options1 == 0) {
                _eventLevel = "5"
            } else if (options1 == 1) {
                _eventLevel = "4"
            } else if (options1 == 2) {
                _eventLevel = "3"
            } else if (options1 == 3) {
                _eventLevel = "2"
            }
        }
            .setLineSpacingMultiplier(1.9f) // 设置间距
            .build<String>()
        pvOptions.setPicker(eventlevel)
        pvOptions.show()
    }

    //##############事件时间#############
    fun time(type: Int) {
        eventTime.clear()

        // Builds 24 entries, so index and hour are equal: picking index 9 stores "9" and shows
        // "9时".
        for (i in 0..23) {
            eventTime.add("" + i)
        }

        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->

            //返回的分别是三个级别的选中位置
            if (type == 1) {
                _startTime = eventTime[options1]
                var tv = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout4_text)
                tv.text = eventTime[options1] + "时"
            } else {
                _endTime = eventTime[options1]
                var tv = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout5_text)
                tv.text = eventTime[options1] + "时"
            }
        }
            .setLabels("时", "", "")
            .setLineSpacingMultiplier(1.9f) // 设置间距
            .build<String>()
        pvOptions.setPicker(eventTime)
        pvOptions.show()
    }

    /**
     * 按给定格式格式化时间
     */
    private fun getTime(date: Date, style: String): String {
        // A new formatter is made on each call, using the device's default locale.
        var dtFormat = SimpleDateFormat(style)
        return dtFormat.format(date)

    }

    /**
     *
     * 按条件刷新数据
     */
    fun getThreadType() {
        // Sends the seven filters in a fixed order; each may be an empty string when unset. The
        // branch must match getData, or the "!!" meets a null fragment and throws.
        if (_activity_type!! == "1") {
            _isOkFragment!!.refersh(eventName, _date, _eventType, _eventLevel, _startTime, _endTime, person)
        } else if (_activity_type!! == "5") {
            _historyEventFragment!!.refersh(eventName, _date, _eventType, _eventLevel, _startTime, _endTime, person)
        } else {
            _UnOkFragment!!.refersh(eventName, _date, _eventType, _eventLevel, _startTime, _endTime, person)
        }
    }

    /**
     * Serves the single-fragment list built in getData; page titles are always null.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (data != null) {
            // Only a successful reply to request code 1 updates the participants. A cancelled or
            // data-less reply keeps the earlier selection.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                person = ""
                // Unchecked cast; a missing extra or a list of another type fails here at runtime.
                result = data.getSerializableExtra("result") as ArrayList<ContactsBean>
                // The label and the id list are rebuilt from scratch below, since person was just
                // emptied.
                if (CcStringUtil.checkListNotEmpty(result)) {
                    var mGoodsAttribute = ""
                    for (i in 0 until result.size) {
                        // Names are joined with blank lines between them for the multi-line label.
                        mGoodsAttribute += (result[i].userName + "\n\n")
                        // Ids are prepended, so the order is reversed. Ids "a" then "b" give "a,"
                        // and then "b,a,", and the trim below leaves "b,a".
                        person = result[i].friendId + "," + person
                    }
                    // Drops the trailing comma. This is safe here because a non-empty list always
                    // leaves one.
                    person = person.substring(0, person.length - 1)
                    var tv = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout6_text)
                    tv.text = mGoodsAttribute
                } else {
                    // An empty returned list restores the placeholder label and leaves person
                    // empty.
                    var tv = findViewById<TitleTextView>(R.id.tm_activity_right_item_layout6_text)
                    tv.text = "相关人员"
                }
            }

        }


    }
}
