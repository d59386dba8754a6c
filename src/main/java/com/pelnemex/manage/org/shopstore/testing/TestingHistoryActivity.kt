/*
 * Shows a store's testing history as a list, filtered by a search box and a chosen calendar day.
 * The base activity hooks feed it: initDefaultData loads the saved ShopStoreModel and the current
 * time, initView wires the search box, calendar and back button, and getData makes the first
 * request. Every search edit or day selection updates the _condition or time field and posts
 * getHttpData again with userId, storeId, condition and time. Month swipes only relabel the header
 * and do not refetch.
 */
package com.pelnemex.manage.org.shopstore.testing

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.testing.adapter.TestingHistoryAdapter
import com.pelnemex.manage.org.shopstore.testing.model.TestingHistoryModel

import io.paperdb.Paper

class TestingHistoryActivity : BaseActivity(), CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener,View.OnClickListener {

    var _ShopStoreModel: ShopStoreModel? = null
    /**
     * Sent to the server as "time". After a calendar pick it holds epoch seconds, not
     * milliseconds.
     */
    var time = 0
    /**
     * Header label values. These can drift from time, because onMonthChange rewrites them without
     * touching time.
     */
    var month: String? = null
    var year: String? = null
    var _list: ArrayList<TestingHistoryModel>? = null
    /**
     * Search text sent as "condition". A blank box is normalised to an empty string, so the filter
     * is simply cleared.
     */
    var _condition = ""


    override fun setRootView() {
        setContentView(R.layout.tm_testing_history_layout)
    }

    override fun initView() {
        findViewById<EditText>(R.id.tm_testing_history_layout_find).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
               if (CcStringUtil.checkNotEmpty(s.toString())){
                   _condition = s.toString()
               }else{
                   _condition = ""
               }
                // Each edit posts a new request at once, including the one that empties the box,
                // so typing "abc" sends three requests.
                getHttpData()
            }
        })
        findViewById<CalendarView>(R.id.tm_testing_history_layout_calendarView).setOnCalendarSelectListener(this)
        findViewById<CalendarView>(R.id.tm_testing_history_layout_calendarView).setOnMonthChangeListener(this)
        findViewById<ImageView>(R.id.tm_testing_history_layout_back).setOnClickListener(this)
        // Fills the month and year header from the fields set in initDefaultData.
        changeView()
    }

    override fun getData() {
       getHttpData()
    }


    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        time = TimeDateUtil.time()
        month = TimeDateUtil.getMonth(time)
        year = TimeDateUtil.getYear(time)
    }

  fun getHttpData(){
        // Needs a stored ShopStoreModel with storeInfo. If either is null, the !! on storeId
        // throws before anything is posted.
        HttpUtils().setUrl("${URLUtil.getBaseUrl(8050)}make/fixedhistory")
            .setParams(*arrayOf("userId", userId, "storeId",_ShopStoreModel?.storeInfo?.storeId!!, "condition", _condition, "time", time))
            .setMode(HttpUtils.Mode.List)
            .setClass(TestingHistoryModel::class.java)
            .post(object : HttpHandler(){
                override fun hasError() {}
                override fun hasNoData() {
                    // An empty result installs an adapter over a fresh empty list, so rows from
                    // the previous query disappear.
                    _list = ArrayList()
                    findViewById<RecyclerView>(R.id.tm_testing_history_layout_list).adapter = TestingHistoryAdapter(baseContext,_list!!)
                }
                override fun dealMessage(msg: Message) {
                    // The list response arrives in msg.obj. The cast assumes HttpUtils built an
                    // ArrayList of TestingHistoryModel in List mode.
                    _list = msg.obj as ArrayList<TestingHistoryModel>

                    commomUtil.setRecyclerView(findViewById(R.id.tm_testing_history_layout_list),1)
                    findViewById<RecyclerView>(R.id.tm_testing_history_layout_list).adapter = TestingHistoryAdapter(baseContext,_list!!)
                }
            })
    }


    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        // Converts milliseconds to seconds so the value fits in Int. For example, 1700000000000 ms
        // becomes 1700000000.
        time = (calendar!!.timeInMillis/1000).toInt()
        month = TimeDateUtil.getMonth(time)
        year = TimeDateUtil.getYear(time)
        getHttpData()
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {}

    override fun onMonthChange(year: Int, month: Int) {
        this.month = month.toString()
        this.year = year.toString()
        // Unlike a day selection, a month change refreshes only the labels and sends no request.
        changeView()
    }

    private  fun changeView(){
        findViewById<TextView>(R.id.tv_month_day).text = "${month}月"
        findViewById<TextView>(R.id.tv_year).text = "${year}年"
    }



    override fun onClick(v: View?) {
        // Matches by view identity against the back image.
        if (v == findViewById<ImageView>(R.id.tm_testing_history_layout_back)){
            finish()
        }
    }


}
