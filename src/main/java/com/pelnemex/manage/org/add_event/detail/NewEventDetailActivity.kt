/*
 * Shows one event fetched from the server on two tabs: a detail page with name, place, date, time
 * span, reminder, remarks and a grid of persons, and a backlog list. Every onResume posts the
 * stored eventid to the server, stores the parsed SingleEvent in _SingleEvent and redraws both
 * tabs from it, so the page reloads after coming back from the edit screen. The edit button hands
 * that same event to the edit screen. The delete button asks for confirmation, posts a deletion
 * and closes with result 10003. eventid must be set from the intent before the first fetch,
 * because getNewData force-unwraps it.
 */
package com.pelnemex.manage.org.add_event.detail

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

class NewEventDetailActivity :BaseActivity(),View.OnClickListener{

    internal var messageDialog: MessageDialog? = null
    /**
     * Comes from the "eventid" intent extra; if it stays null, getNewData throws on its
     * force-unwrap.
     */
    var eventid:String?=null
    var _GridLayoutMananger:GridLayoutManager?=null
    /**
     * Set only by the fetch callback and read by every render method and by the edit and delete
     * actions; it stays null until the first response arrives.
     */
    var _SingleEvent:SingleEvent?=null
    /**
     * Ids sent as the eventIds parameter of the delete request; it starts empty and delEvent
     * appends the current event's id to it.
     */
    var _eventIds: ArrayList<Int>? = ArrayList<Int>()


    override fun setRootView() {
        setContentView(R.layout.tm_new_event_detail_layout)
    }

    /**
     * Left empty because loading happens in onResume.
     */
    override fun getData() {}

    override fun initDefaultData(intent: Intent?) {
        eventid = intent?.getStringExtra("eventid")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("查看事件")

        findViewById<LinearLayout>(R.id.tm_new_event_detail_layout_title_button1)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_new_event_detail_layout_title_button2)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_new_event_detail_layout_edit)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_new_event_detail_layout_del)?.setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()
        // Refetching here rather than once at creation makes the page show changes saved on the
        // edit screen when this activity resumes.
        getNewData()
    }

    /**
     * The edit screen answers 10001 when the event was saved: passed on to the caller, whose day
     * list then reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 10001) setResult(10001, data)
    }

    fun getNewData(){
        // Posts userId and eventId and asks HttpUtils to parse the response as one SingleEvent
        // object; the error and no-data callbacks do nothing, so the views keep whatever they
        // showed before.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8080)+"event/onceEventDetails")
            .setParams("userId",commomUtil.userInfoForPaper.id,"eventId",eventid!!)
            .setMode(HttpUtils.Mode.Object)
            .setClass(SingleEvent::class.java)
            .post(object :HttpHandler(){
                override fun dealMessage(msg: Message) {
                    // Stored before rendering because both render methods read the field rather
                    // than taking a parameter.
                    _SingleEvent = msg.obj as SingleEvent
                    setFirstDataView()
                    setSeondDataView()
                }

                override fun hasError() {

                }

                override fun hasNoData() {

                }

            }) }

    override fun onClick(v: View?) {
        // The two title buttons switch between the detail page and the backlog page
        if(v==findViewById<LinearLayout>(R.id.tm_new_event_detail_layout_title_button1)){
            findViewById<NestedScrollView>(R.id.tm_new_event_detail_layout_first)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tm_new_event_detail_layout_second)?.visibility = View.GONE
            // The selected tab gets text_default114 for its text and underline, and the other tab
            // gets text_default111 text and a white underline; the branch below mirrors this.
            findViewById<TextView>(R.id.tm_new_event_detail_layout_title_button1_text)?.setTextColor(resources.getColor(R.color.text_default114))
            findViewById<TextView>(R.id.tm_new_event_detail_layout_title_button2_text)?.setTextColor(resources.getColor(R.color.text_default111))
            findViewById<View>(R.id.tm_new_event_detail_layout_title_button1_view)?.setBackgroundResource(R.color.text_default114)
            findViewById<View>(R.id.tm_new_event_detail_layout_title_button2_view)?.setBackgroundResource(R.color.white)
        }else if(v==findViewById<LinearLayout>(R.id.tm_new_event_detail_layout_title_button2)){
            findViewById<NestedScrollView>(R.id.tm_new_event_detail_layout_first)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.tm_new_event_detail_layout_second)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tm_new_event_detail_layout_title_button1_text)?.setTextColor(resources.getColor(R.color.text_default111))
            findViewById<TextView>(R.id.tm_new_event_detail_layout_title_button2_text)?.setTextColor(resources.getColor(R.color.text_default114))
            findViewById<View>(R.id.tm_new_event_detail_layout_title_button1_view)?.setBackgroundResource(R.color.white)
            findViewById<View>(R.id.tm_new_event_detail_layout_title_button2_view)?.setBackgroundResource(R.color.text_default114)
        }else if(v==findViewById<LinearLayout>(R.id.tm_new_event_detail_layout_edit)){
            // Hands the loaded event to the edit screen with the flag "1"; the 10001 answer from
            // that screen is passed on in onActivityResult.
            commomUtil.goToAddEventActivitySend_10001("1",_SingleEvent)
        }else if(v==findViewById<LinearLayout>(R.id.tm_new_event_detail_layout_del)){
            // The previous dialog is passed to getIns and its return value kept, so later taps go
            // through the same field. The left button only dismisses, and the right button
            // triggers delEvent.
            messageDialog = MessageDialog.getIns(baseContext, messageDialog).setDialogTitle("是否删除该事件？")
                .setDoubleBtn(arrayOf("取消", "确定"),null, object : MessageDialog.OnDoubleBtnClick {
                    override fun onClickLeft(v: View?) {}
                    override fun onClickRight(v: View?) {
                        delEvent()
                    }})
        }
    }

    fun delEvent(){

        _eventIds?.add(_SingleEvent?.eventid!!)

        // Uses Flag mode, so success is only signalled and nothing is parsed; on success the
        // activity returns 10003 to its caller and finishes.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8080)+"event/deleteinbatches")
            .setParams("userId",userId,
                "deleteType","0",
                "eventIds",_eventIds!!)
            .setMode(HttpUtils.Mode.Flag)
            .post(object :HttpHandler(){
                override fun dealMessage(msg: Message) {
                    showToast("删除事件成功")
                    var intent = Intent()
                    setResult(10003,intent)
                    finish()
                }

                // A failure shows its own toast because the handler's general HTTP error display
                // is switched off for this request.
                override fun hasError() {
                    showToast("删除事件失败")
                }

                override fun hasNoData() {

                }

            }.setIsShowHttpError(false))

    }


    fun setFirstDataView(){
        findViewById<TextView>(R.id.tm_new_event_detail_layout_first_name)?.setText(_SingleEvent?.eventName.toString())
        findViewById<TextView>(R.id.tm_new_event_detail_layout_first_place)?.setText(_SingleEvent?.address.toString())

        // Date parts are joined with unit characters and no zero padding. A null part would print
        // as "null".
        findViewById<TextView>(R.id.tm_new_event_detail_layout_first_day)?.setText(_SingleEvent?.year.toString()+"年"+_SingleEvent?.month.toString()+"月"+_SingleEvent?.day.toString()+"日")

        // Start and end times are minutes of the day, shown as HH:mm~HH:mm
        if(_SingleEvent?.starttime!=null&&_SingleEvent?.endtime!=null){
            // For example, a starttime of 545 gives 545/60 = 9 and 545%60 = 5, shown as "09:05".
            // An endtime of 630 gives "10:30", so the text reads "09:05~10:30".
            findViewById<TextView>(R.id.tm_new_event_detail_layout_first_time)?.setText(set0Time(_SingleEvent?.starttime!!/60)+":"+set0Time(_SingleEvent?.starttime!!%60)+ "~"+set0Time(_SingleEvent?.endtime!!/60)+":"+set0Time(_SingleEvent?.endtime!!%60))
        }else{
            findViewById<TextView>(R.id.tm_new_event_detail_layout_first_time)?.setText("暂无时间")
        }

        findViewById<TextView>(R.id.tm_new_event_detail_layout_first_timeming)?.setText("前"+_SingleEvent?.remindTime+"分钟")
        // Remarks are shown only when checkNotEmpty accepts them; otherwise a fixed placeholder is
        // written.
        if(CcStringUtil.checkNotEmpty(_SingleEvent?.remarks)){
            findViewById<TextView>(R.id.tm_new_event_detail_layout_first_ramk)?.setText(_SingleEvent?.remarks.toString())
        }else{
            findViewById<TextView>(R.id.tm_new_event_detail_layout_first_ramk)?.setText("无")
        }

        // The persons grid belongs to the detail tab, so it is drawn here together with the other
        // detail fields.
        setChildListView()
    }

    // Pads single-digit numbers with a leading zero
    fun set0Time(num:Int):String{
        // For example, 7 gives "07" and 12 gives "12". Only a single digit gets the pad, which
        // keeps the hours and minutes above two characters wide.
        if(num<10){
            return "0"+num
        }else{
            return num.toString()
        }
    }

    fun setSeondDataView(){
        // The list and its empty-state view swap visibility, so exactly one of them shows. A new
        // adapter is built on every fetch rather than updating the old one.
        if(CcStringUtil.checkListNotEmpty(_SingleEvent?.backlogList)){
            findViewById<LinearLayout>(R.id.tm_new_event_detail_layout_second_list_nodata)?.visibility=View.GONE
            findViewById<RecyclerView>(R.id.tm_new_event_detail_layout_second_list)?.visibility=View.VISIBLE
            commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_new_event_detail_layout_second_list),1)
            var adapter = NewEventDetail_MenuAdapter(this@NewEventDetailActivity,_SingleEvent?.backlogList!!)
            findViewById<RecyclerView>(R.id.tm_new_event_detail_layout_second_list)?.adapter = adapter
        }else{
            findViewById<LinearLayout>(R.id.tm_new_event_detail_layout_second_list_nodata)?.visibility=View.VISIBLE
            findViewById<RecyclerView>(R.id.tm_new_event_detail_layout_second_list)?.visibility=View.GONE
        }
    }

    fun setChildListView(){

        if(CcStringUtil.checkListNotEmpty(_SingleEvent?.persons)){
            findViewById<RecyclerView>(R.id.tm_new_event_detail_layout_first_person_list)?.visibility=View.VISIBLE
            // The count is written for both cases. An empty list hides the grid and shows a zero
            // count.
            findViewById<TextView>(R.id.tm_new_event_detail_layout_first_person_num)?.setText("共"+_SingleEvent?.persons?.size+"人")
            // Four columns: for example, 10 persons fill 3 rows with 2 cells left empty in the
            // last row.
            _GridLayoutMananger = GridLayoutManager(this@NewEventDetailActivity,4)
            findViewById<RecyclerView>(R.id.tm_new_event_detail_layout_first_person_list)?.layoutManager = _GridLayoutMananger
            // The force-unwrap cannot fail here because checkListNotEmpty has just accepted the
            // list.
            var adapter = NewEventDetail_PersonAdapter(this@NewEventDetailActivity,_SingleEvent?.persons!!)
            findViewById<RecyclerView>(R.id.tm_new_event_detail_layout_first_person_list)?.adapter = adapter
        }else{
            // The grid is hidden while the count is still written, so the detail page always
            // states a number.
            findViewById<RecyclerView>(R.id.tm_new_event_detail_layout_first_person_list)?.visibility=View.GONE
            findViewById<TextView>(R.id.tm_new_event_detail_layout_first_person_num)?.setText("共0人")
        }
    }
}
