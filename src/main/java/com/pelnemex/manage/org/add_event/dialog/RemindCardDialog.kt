/*
 * Shows one SingleEvent in a bottom-styled dialog as a two-sided card, an image on one side and a
 * layout of event details on the other. On creation it fills the detail views from the event,
 * parsing the person field as JSON, then after 500 ms runs the same flip animation that tapping
 * the image runs. Tapping either side rotates from that side to the other, and the button and
 * close icon dismiss the dialog. The event and its year, month, day, starttime and endtime are
 * read with !!, so they must be non-null before the dialog is shown.
 */
package com.pelnemex.manage.org.add_event.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.model.AddeventPersonModel
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.textview.ContTextView
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.main.fragment.home_child.Util.setChangeTime
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent
import com.pelnemex.manage.org.mine.dialog.MyAnimation

class RemindCardDialog(context: Context, var _item:SingleEvent?) : Dialog(context, R.style.MyDialogStyleBottom){

    /**
     * Indexed by position in repeaTtime: index 0 is Sunday and index 6 is Saturday, so repeaTtime
     * must have at most seven entries or the lookup throws.
     */
    val kName = arrayOf("每周日","每周一","每周二","每周三","每周四","每周五","每周六")
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog.
     */
    internal var handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    @SuppressLint("SetTextI18n")
    fun init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_card_remind_dialog,null))

        // Only the button and the close icon close the dialog, because touches outside it are
        // ignored.
        setCanceledOnTouchOutside(false)

        findViewById<ImageView>(R.id.tm_card_bg1).setOnClickListener {
            MyAnimation.rotation(findViewById<ImageView>(R.id.tm_card_bg1), findViewById<RelativeLayout>(R.id.tm_card_bg2), 0, 90, true)
        }
        findViewById<RelativeLayout>(R.id.tm_card_bg2).setOnClickListener {
            MyAnimation.rotation(findViewById<RelativeLayout>(R.id.tm_card_bg2), findViewById<ImageView>(R.id.tm_card_bg1), 0, 90, true)
        }
        findViewById<TitleTextView>(R.id.tm_card_information_button).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.tm_card_information_close).setOnClickListener {
            dismiss()
        }
        findViewById<TitleTextView>(R.id.tm_card_information_title).setText(_item?.eventName.toString())
        // starttime counts minutes from midnight, so 570 becomes hour 9 and minute 30.
        findViewById<ContTextView>(R.id.tm_card_information_time).setText(setChangeTime(_item?.year!!, _item?.month!!, _item?.day!!, _item?.starttime!!/60, _item?.starttime!!% 60))
        findViewById<ContTextView>(R.id.tm_card_information_place).setText(_item?.address.toString())
        // The people line stays blank when person is empty or when the parsed model has no others.
        if(CcStringUtil.checkNotEmpty(_item?.person)){
            var person = Gson().fromJson(_item?.person, AddeventPersonModel::class.java)
            if(person.others!=null){
                findViewById<ContTextView>(R.id.tm_card_information_people).setText("${person.others}")
            }else{
                findViewById<ContTextView>(R.id.tm_card_information_people).setText("")
            }
        }else{
            findViewById<ContTextView>(R.id.tm_card_information_people).setText("")
        }

        findViewById<ContTextView>(R.id.tm_card_information_overtime).setText("${setChangeTime(_item?.starttime!!/60 , _item?.starttime!!% 60)}-${setChangeTime(_item?.endtime!!/60 , _item?.endtime!!% 60)}")
        var daynum = ""
        // Each true flag adds a space and a day name, so flags at indexes 1 and 3 give " 每周一 每周三".
        _item!!.repeaTtime.forEachIndexed { index, _b ->
            if(_b == true){
                daynum += " ${kName.get(index)}"
            }
        }
        findViewById<ContTextView>(R.id.tm_card_information_daynum).setText(daynum)
        findViewById<ContTextView>(R.id.tm_card_information_cont).setText("${_item?.remarks}")

        // The flip passes the image first, matching the call made when the image is tapped.
        handler.postDelayed(object : Runnable{
            override fun run() {
                MyAnimation.rotation(findViewById<ImageView>(R.id.tm_card_bg1), findViewById<RelativeLayout>(R.id.tm_card_bg2), 0, 90, true)
            }
        },500)
    }

}
