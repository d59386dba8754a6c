/*
 * Collects a calendar event across three swipeable pages (event details, a backlog list and
 * invitees) and sends it to the server as either a new event or an edit of an existing one. Tab
 * rows and swipes both go through setBack, which moves the ViewPager and highlights the matching
 * tab. On confirm, the activity reads the fragments' fields and copies their lists into
 * backlogList and inviteEvent. It posts to event/addEvent or event/updateEvent, depending on type.
 * setViewData reads type and _SingleEvent, so initDefaultData must already have filled them for
 * edit mode to show the event's existing lists.
 */
package com.pelnemex.manage.org.add_event.new_add

import android.content.Intent
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.new_add.information.InforMationFragment
import com.pelnemex.manage.org.add_event.new_add.invitation.InforTationFragment
import com.pelnemex.manage.org.add_event.new_add.menu.MenuFragment
import com.pelnemex.manage.org.add_event.model.AddEventMenuModel
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent
import java.util.ArrayList
import java.util.Arrays

/**
 * Also handles its own clicks: the three tab rows, the back icon and the confirm text all use this
 * activity as their listener.
 */
class AddEventNewActivity : BaseActivity(),View.OnClickListener{

    var viewPagerAdapter:MyPagerAdapter? = null
    /**
     * The order of insertion fixes the page indices: 0 is the information page, 1 the menu/backlog
     * page and 2 the invitation page. setBack and the tab rows rely on that order.
     */
    private var mFragments :ArrayList<Fragment> = ArrayList()
    var _InforMationFragment: InforMationFragment? = null
    var _MenuFragment: MenuFragment? = null
    var _InforTationFragment: InforTationFragment? = null
    /**
     * This list is sent as the "backlogList" parameter. In edit mode it starts as a copy of the
     * event's list. On confirm it is replaced by a copy of the menu fragment's list.
     */
    var backlogList: ArrayList<AddEventMenuModel>? = ArrayList()
    /**
     * Friend ids sent as "inviteEvent"; in edit mode it is pre-filled from the event's persons.
     */
    var inviteEvent : ArrayList<String>? =  ArrayList()
    /**
     * "1" makes confirm call the update endpoint. Any other value makes it call the add endpoint.
     */
    var type:String? = "0"
    var _SingleEvent: SingleEvent? = null

    override fun setRootView() {
        setContentView(R.layout.tm_add_event_new_layout)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun initDefaultData(intent: Intent?) {
        // A null intent or a missing extra both fall back to "0".
        type = intent?.getStringExtra("_type") ?: "0"
        if (type == "1") {
            // The extra is read only in edit mode, so in add mode _SingleEvent stays null.
            _SingleEvent = intent?.getSerializableExtra("_SingleEvent") as SingleEvent
        }
    }

    override fun initView() {
        setViewData()
    }

    fun setViewData() {
        // Only "0" counts as a new event, and a missing "_type" extra is read as "0". Any other
        // value shows the edit title and copies data from _SingleEvent.
        if (type == "0") {
            findViewById<TextView>(R.id.tm_add_event_new_layout_center_text)?.setText("新建日程")
        } else {
            findViewById<TextView>(R.id.tm_add_event_new_layout_center_text)?.setText("修改日程")
            // ArrayList.clone() gives a shallow copy, so adding or removing items here leaves the
            // event's own list unchanged, but the AddEventMenuModel items are shared.
            backlogList = _SingleEvent?.backlogList?.clone() as ArrayList<AddEventMenuModel>?
            if (CcStringUtil.checkListNotEmpty(_SingleEvent?.persons)) {
                // Appends each person's friendId in list order; inviteEvent starts empty, so after
                // the loop it holds exactly those ids.
                for (i in 0 until _SingleEvent?.persons?.size!!) {
                    inviteEvent?.add(_SingleEvent?.persons?.get(i)?.friendId!!)
                }
            }
        }
        findViewById<LinearLayout>(R.id.tm_add_event_new_layout1)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_add_event_new_layout2)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_add_event_new_layout3)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_add_event_new_layout_view_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_add_event_new_layout_center_ok)?.setOnClickListener(this)
        _InforMationFragment = InforMationFragment()
        _MenuFragment    = MenuFragment()
        _InforTationFragment = InforTationFragment()
        mFragments.add(_InforMationFragment as Fragment)
        mFragments.add(_MenuFragment as Fragment)
        mFragments.add(_InforTationFragment as Fragment)
        // A limit of 3 covers every page, so no fragment's view is destroyed while the user
        // switches tabs. Their entered values stay available when confirm reads them.
        findViewById<ViewPager>(R.id.tm_add_event_new_layout_view_pager)?.offscreenPageLimit = 3//3 view
        viewPagerAdapter = MyPagerAdapter(manager)
        findViewById<ViewPager>(R.id.tm_add_event_new_layout_view_pager)?.adapter =  viewPagerAdapter
        findViewById<ViewPager>(R.id.tm_add_event_new_layout_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Swipes go through setBack so the tab colours follow the page the user lands on.
            override fun onPageSelected(position: Int) {
                setBack(position)
            }

        })
    }

    /**
     * Selects page num and highlights its tab, giving its text and underline text_default114 and
     * resetting the other two to text_default111 and white. For example, setBack(1) shows the menu
     * page and highlights only the second tab. Any num outside 0..2 changes nothing.
     */
    fun setBack(num:Int) {
        if (num==0) {
            findViewById<ViewPager>(R.id.tm_add_event_new_layout_view_pager)?.currentItem = 0
            findViewById<TextView>(R.id.tm_add_event_new_layout_text1)?.setTextColor(resources?.getColor(R.color.text_default114)!!)
            findViewById<View>(R.id.tm_add_event_new_layout_view1)?.setBackgroundResource(R.color.text_default114)
            findViewById<TextView>(R.id.tm_add_event_new_layout_text2)?.setTextColor(resources?.getColor(R.color.text_default111)!!)
            findViewById<View>(R.id.tm_add_event_new_layout_view2)?.setBackgroundResource(R.color.white)
            findViewById<TextView>(R.id.tm_add_event_new_layout_text3)?.setTextColor(resources?.getColor(R.color.text_default111)!!)
            findViewById<View>(R.id.tm_add_event_new_layout_view3)?.setBackgroundResource(R.color.white)
        } else if (num==1) {
            findViewById<ViewPager>(R.id.tm_add_event_new_layout_view_pager)?.currentItem = 1
            findViewById<TextView>(R.id.tm_add_event_new_layout_text1)?.setTextColor(resources?.getColor(R.color.text_default111)!!)
            findViewById<View>(R.id.tm_add_event_new_layout_view1)?.setBackgroundResource(R.color.white)
            findViewById<TextView>(R.id.tm_add_event_new_layout_text2)?.setTextColor(resources?.getColor(R.color.text_default114)!!)
            findViewById<View>(R.id.tm_add_event_new_layout_view2)?.setBackgroundResource(R.color.text_default114)
            findViewById<TextView>(R.id.tm_add_event_new_layout_text3)?.setTextColor(resources?.getColor(R.color.text_default111)!!)
            findViewById<View>(R.id.tm_add_event_new_layout_view3)?.setBackgroundResource(R.color.white)
        } else if (num==2) {
            findViewById<ViewPager>(R.id.tm_add_event_new_layout_view_pager)?.currentItem = 2
            findViewById<TextView>(R.id.tm_add_event_new_layout_text1)?.setTextColor(resources?.getColor(R.color.text_default111)!!)
            findViewById<View>(R.id.tm_add_event_new_layout_view1)?.setBackgroundResource(R.color.white)
            findViewById<TextView>(R.id.tm_add_event_new_layout_text2)?.setTextColor(resources?.getColor(R.color.text_default111)!!)
            findViewById<View>(R.id.tm_add_event_new_layout_view2)?.setBackgroundResource(R.color.white)
            findViewById<TextView>(R.id.tm_add_event_new_layout_text3)?.setTextColor(resources?.getColor(R.color.text_default114)!!)
            findViewById<View>(R.id.tm_add_event_new_layout_view3)?.setBackgroundResource(R.color.text_default114)
        }
    }

    /**
     * Pages come straight from mFragments, so the adapter always shows the same three fragment
     * instances in insertion order.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm){

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        /**
         * Returns no titles, because the tab labels live in the activity's own layout.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    /**
     * Does nothing, so no server data is loaded when the screen opens.
     */
    override fun getData() {
    }

    /**
     * Each click is matched by comparing the clicked view with the views found by id.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<LinearLayout>(R.id.tm_add_event_new_layout1)) {
            setBack(0)
        } else if (v == findViewById<LinearLayout>(R.id.tm_add_event_new_layout2)) {
            setBack(1)
        } else if (v == findViewById<LinearLayout>(R.id.tm_add_event_new_layout3)) {
            setBack(2)
        } else if (v == findViewById<ImageView>(R.id.tm_add_event_new_layout_view_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tm_add_event_new_layout_center_ok)) {
            // Edit path: getThisData runs before isEmp, and the request is sent only when isEmp()
            // returns true.
            if (type == "1") {
                _InforMationFragment?.getThisData()
                if (_InforMationFragment?.isEmp()!!) {//判断必填项
                    // If the menu list is empty, backlogList keeps its current contents, which
                    // start as the copy taken from _SingleEvent. The invite list below follows the
                    // same rule.
                    if (CcStringUtil.checkListNotEmpty(_MenuFragment?._list)) {
                        // In edit mode the list cleared here is the copy made in setViewData, so
                        // _SingleEvent's own list is untouched.
                        backlogList?.clear()
                        backlogList = _MenuFragment?._list?.clone() as ArrayList<AddEventMenuModel>?
                    }
                    _InforTationFragment?.getThisData()
                    if (CcStringUtil.checkListNotEmpty(_InforTationFragment?._inviteEvent)) {
                        inviteEvent?.clear()
                        inviteEvent = _InforTationFragment?._inviteEvent?.clone() as ArrayList<String>?
                    }
                    ChangeAddEventData()
                }
            } else {
                _InforMationFragment?.getThisData()
                // Add path: backlogList is cleared before validation, and inviteEvent only after
                // it passes. When the fragment lists are empty, the request then carries empty
                // lists. Both stay cleared if isEmp() returns false.
                backlogList?.clear()
                if (_InforMationFragment?.isEmp()!!) {//判断必填项
                    if (CcStringUtil.checkListNotEmpty(_MenuFragment?._list)) {
                        backlogList = _MenuFragment?._list?.clone() as ArrayList<AddEventMenuModel>?
                    }
                    _InforTationFragment?.getThisData()
                    inviteEvent?.clear()
                    if (CcStringUtil.checkListNotEmpty(_InforTationFragment?._inviteEvent)) {
                        // Assigning a copy means later edits in the invitation fragment do not
                        // change the list already sent.
                        inviteEvent = _InforTationFragment?._inviteEvent?.clone() as ArrayList<String>?
                    }
                    UpAddEventData()
                }
            }
        }
    }

    //新建日程
    fun UpAddEventData() {
        // Each field is sent as a name/value pair. Every `!!` throws before any request is made if
        // that fragment field is null. repeatTime is the text form of the ress array; for example,
        // an int array holding 1 and 3 becomes "[1, 3]". year, month and day come from the start
        // date fields.
        HttpUtils().setUrl("${URLUtil.getBaseUrl(8080)}event/addEvent").setParams("userId", userId,
            "eventName",_InforMationFragment?._eventName!!,
            "address", _InforMationFragment?._address!!,
            "startTime", _InforMationFragment?._startTime!!,
            "endTime", _InforMationFragment?._endTime!!,
            "type", _InforMationFragment?.eventType!!,
            "level", _InforMationFragment?.level!!,
            "repeatTime", Arrays.toString(_InforMationFragment?.ress).toString(),
            "remindTime", _InforMationFragment?.remindTime!!,
            "year", _InforMationFragment?.startY!!,
            "month",_InforMationFragment?.startM!!,
            "day", _InforMationFragment?.startD!!,
            "backlogList", backlogList!!,
            "inviteEvent", inviteEvent!!,
            "remarks",_InforMationFragment?._remarks!!)
            .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                // Success reuses the intent that started this activity as the result data, returns
                // code 10001 and closes the screen.
                override fun dealMessage(msg: Message) {
                    val intent = intent
                    setResult(10001, intent)
                    showToast("添加事件成功！")
                    finish()
                }

                // Failure and empty responses do nothing, so the activity stays open without any
                // message.
                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })
    }

    //修改日程
    fun ChangeAddEventData() {
        // Sends the same fields as the add request plus "id" from _SingleEvent.eventid, which is
        // set only when type was "1".
        HttpUtils().setUrl("${URLUtil.getBaseUrl(8080)}event/updateEvent").setParams("id", _SingleEvent?.eventid!!,
            "userId", userId,
            "eventName",_InforMationFragment?._eventName!!,
            "address", _InforMationFragment?._address!!,
            "startTime", _InforMationFragment?._startTime!!,
            "endTime", _InforMationFragment?._endTime!!,
            "type", _InforMationFragment?.eventType!!,
            "level", _InforMationFragment?.level!!,
            "repeatTime", Arrays.toString(_InforMationFragment?.ress).toString(),
            "remindTime", _InforMationFragment?.remindTime!!,
            "year", _InforMationFragment?.startY!!,
            "month",_InforMationFragment?.startM!!,
            "day", _InforMationFragment?.startD!!,
            "backlogList", backlogList!!,
            "inviteEvent", inviteEvent!!,
            "remarks",_InforMationFragment?._remarks!!)
            .setMode(HttpUtils.Mode.Flag).post( object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    showToast("修改事件成功！")
                    // Unlike the add path, this result carries a new empty Intent rather than the
                    // starting one; the result code is the same 10001.
                    val intent = Intent()
                    setResult(10001, intent)
                    finish()
                }

                override fun hasError() {
                }

                override fun hasNoData() {
                }
            })
    }
}
