/*
 * Shows an event invitation passed in through the intent and lets the user accept or decline it.
 * initDefaultData reads the event, invite listener and params extras. initView then calls
 * showTheView, which fills the labels from the event, copies its date, times, level and type into
 * fields, and wires the two buttons. showTheView dereferences singleEvent with !!, so
 * initDefaultData must run before initView. A button click posts the choice, the event id and the
 * message id to the feedback endpoint, and the reply handler decides whether the screen closes.
 */
package com.pelnemex.manage.org.details

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.model.AddeventPersonModel
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.conversation.view.InviteListener
import com.pelnemex.manage.org.conversation.view.Params
import com.pelnemex.manage.org.details.model.DownloadPersonModel
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean
import com.pelnemex.manage.org.main.fragment.home_child.Util.setChangeTime
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

class NewDetailsActivity : BaseActivity(), View.OnClickListener {
    var notLogin = false

    lateinit var personModel: DownloadPersonModel
    lateinit var friendList: ArrayList<ContactsBean>
    /**
     * 结束小时，分钟
     */
    private var endH = 0
    private var endMin = 0
    private var inviteListener: InviteListener? = null
    private var params: Params? = null
    /**
     * 重复的事件
     */
    private var isRepeat = false
    /**
     * 日程开始的年月日
     */
    private var startY = 0
    private var startM = 0
    private var startD = 0
    /**
     * 开始的小时与分钟
     */
    private var startH = 0
    private var startMin = 0
    /**
     * 事件的优先级与类型
     */
    private var level = 5
    private var eventType = 0

    /**
     * 重复事件的标志位
     */
    var checkedItems = booleanArrayOf(false, false, false, false, false, false, false)
    private var singleEvent: SingleEvent? = null
    var re = arrayOf<Boolean?>(false, false, false, false, false, false, false)
    //sunDay,monDay,tueDay,wedsDay,thuDay,friDay,satDay
    val kName = arrayOf("每周日", "每周一", "每周二", "每周三", "每周四", "每周五", "每周六")
    val eType = arrayOf("学习", "工作", "商务", "休闲", "家庭", "节日", "假期", "其他")
    /**
     * Indexed in parallel with eType by the event's type, so both arrays must keep the same
     * eight-entry order; a type outside 0..7 throws when the view is shown.
     */
    val eTypecolor = arrayOf(R.color.pie_default1, R.color.pie_default2, R.color.pie_default3, R.color.pie_default4, R.color.pie_default5, R.color.pie_default6, R.color.pie_default7, R.color.pie_default8)
    /**
     * Read as levelItems[5 - level], so level 5 shows the first entry and level 2 the last. The
     * default level of 5 therefore matches the first entry, and a level outside 2..5 throws.
     */
    val levelItems = arrayOf("重要又紧迫", "重要又不紧迫", "紧迫但不重要", "不紧迫也不重要")

    override fun setRootView() {
        setContentView(R.layout.tm_activity_event_copy)
    }

    override fun initView() {
        showTheView()

        findViewById<TextView>(R.id.tm_invite_refuse_button).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_invite_accept_button).setOnClickListener(this)
    }

    /**
     * All three extras must be present, because each cast is to a non-null type and throws when
     * the extra is missing.
     */
    override fun initDefaultData(intent: Intent?) {
        singleEvent = intent?.getSerializableExtra("_SingleEvent") as SingleEvent
        inviteListener = intent?.getSerializableExtra("inviteListener") as InviteListener
        params = intent?.getSerializableExtra("params") as Params
        notLogin = true
    }

    override fun getData() {
    }

    fun showTheView() {
        // The person field holds JSON that is decoded into AddeventPersonModel. When the event has
        // no person, the label keeps whatever text the layout gives it.
        if (singleEvent?.person != null) {
            val personM = Gson().fromJson(singleEvent?.person, AddeventPersonModel::class.java)
            if (personM.others != null) {
                findViewById<TextView>(R.id.event_person).setText(personM.others)
            } else {
                findViewById<TextView>(R.id.event_person).setText("")
            }
        }
        val repeaTtime = singleEvent!!.repeaTtime
        var repeatTime = ""
        // Builds a space-separated list of weekday labels and marks the event as repeating. For
        // example, flags set at 1 and 3 give " 每周一 每周三" with a leading space. The repeat array may
        // have at most seven entries, one per kName label.
        for (i in repeaTtime.indices) {
            if (repeaTtime[i]) {
                isRepeat = true
                checkedItems[i] = true
                re[i] = true
                repeatTime = "$repeatTime ${kName[i]}"
            }
        }
        findViewById<TitleTextView>(R.id.event_type).setText(eType[singleEvent!!.type])
        findViewById<View>(R.id.event_type_color).setBackgroundColor(resources.getColor(eTypecolor[singleEvent!!.type]))
        findViewById<TitleTextView>(R.id.event_repeattimes).setText(repeatTime)
        findViewById<TitleTextView>(R.id.event_level).setText(levelItems[5 - singleEvent!!.level])
        findViewById<TitleTextView>(R.id.event_remarks).setText(singleEvent?.remarks.toString())
        findViewById<TitleTextView>(R.id.detail_eventName).setText(singleEvent?.eventName.toString())
        findViewById<TitleTextView>(R.id.event_address).setText(singleEvent?.address.toString())
        findViewById<TitleTextView>(R.id.event_remindTime).setText("提前" + singleEvent?.remindTime.toString() + "分钟")
        //设置需要修改的值
        startY = singleEvent!!.year
        startM = singleEvent!!.month
        startD = singleEvent!!.day
        // The start and end values are treated as minute counts and split into hour and minute, so
        // 570 gives 9 and 30.
        startH = singleEvent!!.starttime / 60
        startMin = singleEvent!!.starttime % 60
        endH = singleEvent!!.endtime / 60
        endMin = singleEvent!!.endtime % 60
        level = singleEvent!!.level
        eventType = singleEvent!!.type

        findViewById<TitleTextView>(R.id.event_starttime).setText(setChangeTime(startY, startM, startD, startH, startMin))
        // Only hour and minute are passed here, so this calls the setChangeTime overload that
        // takes no date.
        findViewById<TitleTextView>(R.id.event_endtime).setText(setChangeTime(endH, endMin))
    }

    override fun onClick(v: View?) {
        // 接受或拒绝日程邀请
        if (v == findViewById<TextView>(R.id.tm_invite_accept_button)) {
            makeTheChoice("1")
        } else if (v == findViewById<TextView>(R.id.tm_invite_refuse_button)) {
            makeTheChoice("0")
        }
    }

    /**
     * choose is "1" for accept and "0" for decline. fromId and msgId come from the Params extra,
     * and userId comes from the base class. isHold is always sent as "0".
     */
    private fun makeTheChoice(choose: String) {
        // An empty reply or a message closes the screen; an error (the handler shows it) keeps the
        // screen open so the choice can be made again.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/feedbackinvite")
                .setParams("userId", userId, "fromId", params!!.targetId, "isHold", "0",
                        "eventId", singleEvent!!.eventid, "choose", choose, "msgId", params!!.msgId)
                .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                    override fun hasError() {
                    }

                    override fun hasNoData() {
                        finish()
                    }

                    override fun dealMessage(msg: Message) {
                        finish()
                    }
                })
    }
}
