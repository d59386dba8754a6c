/*
 * Shows the details of an event the user was invited to, read-only, with two tabs. The event id
 * comes from the launching Intent. Each onResume posts it with the current user id to the
 * inviteOnceEventDetails endpoint. The reply is parsed into a SingleEvent that both tab builders
 * read. The first tab shows the name, place, date, time range, reminder, remarks and a grid of
 * people. The second tab shows the backlog list or an empty-state view, and the title buttons
 * switch between the two tabs.
 */
package com.pelnemex.manage.org.conversation

import android.content.Intent
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.detail.NewEventDetail_MenuAdapter
import com.pelnemex.manage.org.add_event.detail.NewEventDetail_PersonAdapter
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.conversation.view.InviteListener
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

import kotlinx.android.synthetic.main.tm_new_event_detail_layout.*

class InviteEventDetailActivity : BaseActivity(), View.OnClickListener {
    // Latest event loaded by getNewData. It is null until the first successful reply, so the view
    // builders reach it only through safe calls.
    var _SingleEvent: SingleEvent? =
        null
    // Taken from the "eventid" Intent extra. getNewData asserts it is non-null, so it must be set
    // before onResume runs.
    var eventid: String? = null

    internal var messageDialog: MessageDialog? = null
    var inviteListener: InviteListener? = null
    // Ids sent to the batch-delete request. delEvent appends the current event's id each time it
    // runs.
    var _eventIds: ArrayList<Int>? = ArrayList()
    var _GridLayoutMananger: GridLayoutManager? = null
    override fun setRootView() {
        setContentView(R.layout.tm_new_event_detail_layout)
    }

    // A missing extra or a null intent leaves eventid null.
    override fun initDefaultData(intent: Intent?) {
        eventid = intent?.getStringExtra("eventid")

    }

    // Title text means "View event".
    override fun initView() {
        initTitleView()
        titleLayout.setDefault("查看事件")
        tm_new_event_detail_layout_title_button1?.setOnClickListener(this)
        tm_new_event_detail_layout_title_button2?.setOnClickListener(this)
        tm_new_event_detail_layout_edit?.setOnClickListener(this)
        tm_new_event_detail_layout_del?.setOnClickListener(this)

        // Invitation view: the edit/delete buttons become "ignore"/"accept"
        tm_edit_img.visibility = View.GONE
        tm_edit_text.setTextColor(resources.getColor(R.color.text_default50))
        tm_edit_text.setTextSize(18f)
        tm_edit_text.setText("忽略")
        tm_delete_img.visibility = View.GONE
        tm_delete_text.setTextColor(resources.getColor(R.color.app_color))
        tm_delete_text.setTextSize(18f)
        tm_delete_text.setText("接受")
        tm_line.visibility = View.VISIBLE
        tm_button_layout.visibility = View.GONE
    }

    // Reloading here refreshes the screen whenever the activity returns to the foreground, not
    // only on first launch.
    override fun onResume() {
        super.onResume()
        getNewData()
    }


    // Posts the user id and event id and asks for one SingleEvent object back. On success it
    // stores the object and then rebuilds both tabs from it.
    fun getNewData() {
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8080) + "event/inviteOnceEventDetails")
            .setParams("userId", commomUtil.userInfoForPaper.id, "eventId", eventid!!)
            .setMode(HttpUtils.Mode.Object)
            .setClass(SingleEvent::class.java)
            .post(object : HttpHandler() {
                override fun hasNoData() {

                }

                override fun dealMessage(msg: Message) {
                    // The cast fails if the handler delivers anything other than the SingleEvent
                    // class requested above.
                    _SingleEvent = msg.obj as SingleEvent
                    setFirstDataView()
                    setSeondDataView()
                }

                override fun hasError() {

                }

            })
    }

    // Views are matched by equality against the layout's synthetic references. Each title button
    // shows its own tab, hides the other, and moves the highlight colour and underline to itself.
    override fun onClick(v: View?) {
        when (v) {
            tm_new_event_detail_layout_title_button1 -> {
                tm_new_event_detail_layout_first?.visibility = View.VISIBLE
                tm_new_event_detail_layout_second?.visibility = View.GONE
                tm_new_event_detail_layout_title_button1_text?.setTextColor(resources.getColor(R.color.text_default114))
                tm_new_event_detail_layout_title_button2_text?.setTextColor(resources.getColor(R.color.text_default111))
                tm_new_event_detail_layout_title_button1_view?.setBackgroundResource(R.color.text_default114)
                tm_new_event_detail_layout_title_button2_view?.setBackgroundResource(R.color.white)

            }
            tm_new_event_detail_layout_title_button2 -> {
                tm_new_event_detail_layout_first?.visibility = View.GONE
                tm_new_event_detail_layout_second?.visibility = View.VISIBLE
                tm_new_event_detail_layout_title_button1_text?.setTextColor(resources.getColor(R.color.text_default111))
                tm_new_event_detail_layout_title_button2_text?.setTextColor(resources.getColor(R.color.text_default114))
                tm_new_event_detail_layout_title_button1_view?.setBackgroundResource(R.color.white)
                tm_new_event_detail_layout_title_button2_view?.setBackgroundResource(R.color.text_default114)
            }
            tm_new_event_detail_layout_edit -> {
            }
            tm_new_event_detail_layout_del -> {
            }
        }
    }

    // Posts the collected ids with deleteType "0". On success it shows a toast ("event deleted
    // successfully"), returns result code 10003 with an empty Intent, and closes the activity.
    fun delEvent() {
        if (_eventIds != null) {
            _eventIds?.add(_SingleEvent?.eventid!!)
        }
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8080) + "event/deleteinbatches")
            .setParams("userId", userId, "deleteType", "0", "eventIds", _eventIds!!)
            .setMode(HttpUtils.Mode.Flag)
            .post(object : HttpHandler() {
                override fun hasNoData() {
                }

                override fun dealMessage(msg: Message) {
                    showToast("删除事件成功")
                    var intent = Intent()
                    setResult(10003, intent)
                    finish()

                }

                override fun hasError() {

                }

            }.setIsShowHttpError(false))
    }

    override fun getData() {


    }

    fun setFirstDataView() {
        tm_new_event_detail_layout_first_name?.setText("" + _SingleEvent?.eventName)
        tm_new_event_detail_layout_first_place?.setText("" + _SingleEvent?.address)
        // The date is shown as year年month月day日.
        tm_new_event_detail_layout_first_day?.setText("" + _SingleEvent?.year + "年" + _SingleEvent?.month + "月" +  _SingleEvent?.day + "日")
        // Both times must be present to build a range. Otherwise the label reads "no time yet".
        if (_SingleEvent != null && _SingleEvent!!.starttime != null && _SingleEvent!!.endtime != null
        ) {
            // Start and end are minute counts split into hours and minutes, each padded to two
            // digits. For example, a start of 545 gives 545/60=9 and 545%60=5, which displays as
            // "09:05".
            tm_new_event_detail_layout_first_time?.setText(set0Time(_SingleEvent!!.starttime!! / 60) + ":" + set0Time(_SingleEvent!!.starttime!! % 60) + "~" + set0Time(_SingleEvent!!.endtime!! / 60) + ":" + set0Time(_SingleEvent!!.endtime!! % 60))
        } else {
            tm_new_event_detail_layout_first_time?.setText("暂无时间")
        }
        // The text reads "N minutes before", using remindTime.
        tm_new_event_detail_layout_first_timeming?.setText("前" + _SingleEvent?.remindTime + "分钟")
        // Empty or missing remarks show "none" instead.
        if(CcStringUtil.checkNotEmpty(_SingleEvent?.remarks)){
            tm_new_event_detail_layout_first_ramk?.setText("" + _SingleEvent?.remarks)
        }else{
            tm_new_event_detail_layout_first_ramk?.setText("无")
        }

        // The person grid is rebuilt on every load because it depends on the same SingleEvent.
        setChildListView()

    }

    // Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12".
    fun set0Time(num: Int): String {
        if (num < 10) {
            return "0" + num
        } else {
            return "" + num
        }

    }

    // With a non-empty backlog list, the list is shown with a new adapter. Otherwise only the
    // no-data view is visible.
    fun setSeondDataView() {
        if (CcStringUtil.checkListNotEmpty(_SingleEvent?.backlogList)) {
            tm_new_event_detail_layout_second_list_nodata?.visibility = View.GONE
            tm_new_event_detail_layout_second_list?.visibility = View.VISIBLE
            commomUtil.setRecyclerView(tm_new_event_detail_layout_second_list, 1)

            var adapter: NewEventDetail_MenuAdapter =
                NewEventDetail_MenuAdapter(
                    this,
                    _SingleEvent?.backlogList!!
                )
            tm_new_event_detail_layout_second_list?.adapter = adapter
        } else {
            tm_new_event_detail_layout_second_list_nodata?.visibility = View.VISIBLE
            tm_new_event_detail_layout_second_list?.visibility = View.GONE

        }

    }

    // With a non-empty persons list, the list shows "N people in total" and a new 4-column grid
    // with a fresh adapter. For example, 6 people fill one full row of 4 and a second row of 2.
    // With no persons, only the grid is hidden.
    fun setChildListView() {
        if (CcStringUtil.checkListNotEmpty(_SingleEvent?.persons)) {
            tm_new_event_detail_layout_first_person_list?.visibility = View.VISIBLE
            tm_new_event_detail_layout_first_person_num?.setText("共" + _SingleEvent?.persons?.size + "人")

            _GridLayoutMananger = GridLayoutManager(this, 4)
            tm_new_event_detail_layout_first_person_list?.layoutManager = _GridLayoutMananger
            var adapter: NewEventDetail_PersonAdapter = NewEventDetail_PersonAdapter(
                this,
                _SingleEvent?.persons!!
            )
            tm_new_event_detail_layout_first_person_list?.adapter = adapter
        } else {
            tm_new_event_detail_layout_first_person_list?.visibility = View.GONE
        }
    }


}
