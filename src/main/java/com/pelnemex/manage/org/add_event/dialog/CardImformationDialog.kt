/*
 * Shows one SingleEvent as a two-sided card in a bottom-style dialog. On creation, init inflates
 * the layout, wires the dismiss and flip listeners, and fills the text fields from the event. Half
 * a second later it flips the card from the front image to the detail side. Tapping either side
 * flips it again, and the action button hands the event to CommomUtil and then closes the dialog.
 * Year, month, day, starttime and endtime are read with non-null assertions, so they must be set
 * before the dialog is shown.
 */
package com.pelnemex.manage.org.add_event.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.google.gson.Gson
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.model.AddeventPersonModel
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.textview.ContTextView
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.main.fragment.home_child.Util.setChangeTime
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent
import com.pelnemex.manage.org.mine.dialog.MyAnimation

class CardImformationDialog(context: Context,var _item: SingleEvent?) : Dialog(context, R.style.MyDialogStyleBottom) {

    /**
     * Weekday labels are indexed the same way as repeaTtime: Sunday is index 0 and Saturday is
     * index 6, so repeaTtime must have at most seven entries.
     */
    val kName= arrayOf("每周日", "每周一", "每周二", "每周三", "每周四", "每周五", "每周六")
    /**
     * The handler is used only to delay the opening flip posted at the end of init.
     */
    internal var handler: Handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init(){
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.tm_card_information_dialog, null))
        setCanceledOnTouchOutside(true)
        // Taps on the outer background layout and on the close icon both end the dialog.
        findViewById<LinearLayout>(R.id.tm_card_bg_big).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.tm_card_information_close).setOnClickListener {
            dismiss()
        }

        // Each side of the card flips toward the other side, rotating from 0 to 90 degrees.
        findViewById<ImageView>(R.id.tm_card_bg1).setOnClickListener {
            MyAnimation.rotation(findViewById<ImageView>(R.id.tm_card_bg1), findViewById<RelativeLayout>(R.id.tm_card_bg2), 0, 90, true)
        }
        findViewById<RelativeLayout>(R.id.tm_card_bg2).setOnClickListener {
            MyAnimation.rotation(findViewById<RelativeLayout>(R.id.tm_card_bg2), findViewById<ImageView>(R.id.tm_card_bg1), 0, 90, true)
        }

        findViewById<ContTextView>(R.id.tm_card_information_button).setOnClickListener {
            CommomUtil.getIns().goToDetailsActivity(_item)
            dismiss()
        }
        findViewById<ContTextView>(R.id.tm_card_information_title).setText(_item?.eventName.toString())
        // starttime holds minutes since midnight, so 605 gives hour 10 and minute 5 through the
        // division by 60 and the remainder.
        findViewById<ContTextView>(R.id.tm_card_information_time).setText(setChangeTime(_item!!.year!!,_item!!.month!!,_item!!.day!!,_item!!.starttime!!/60,_item!!.starttime!!%60 ))
        findViewById<ContTextView>(R.id.tm_card_information_place).setText(_item?.address?.toString() ?: "")

        // person holds JSON, and only its others field is shown. Empty text or a null others
        // clears the people field.
        if (CcStringUtil.checkNotEmpty(_item?.person)){

            Log.e("person",_item?.person)
            val gson= Gson()
            val addeventPersonModel = gson.fromJson<AddeventPersonModel>(_item?.person, AddeventPersonModel::class.java!!)
            if (addeventPersonModel.others != null)
                findViewById<ContTextView>(R.id.tm_card_information_people).setText(addeventPersonModel.others)
            else
                findViewById<ContTextView>(R.id.tm_card_information_people).setText("")
        }else
            findViewById<ContTextView>(R.id.tm_card_information_people).setText("")

        // The start and end minutes are split the same way, so 540 and 600 give the two times for
        // 9:00 and 10:00 joined by a dash.
        findViewById<ContTextView>(R.id.tm_card_information_overtime).setText(setChangeTime(_item!!.starttime!!/60,_item!!.starttime!!%60)+"-"+setChangeTime(_item!!.endtime!!/60,_item!!.endtime!!%60))
        var _day=""
        // Builds a space-separated list of the flagged days. For example, flags set at 1 and 3
        // yield " 每周一 每周三", with a leading space.
        for (i in 0 until _item!!.repeaTtime.size){
            if (_item!!.repeaTtime[i]){
                _day=_day+" "+kName[i]
            }
        }
        findViewById<ContTextView>(R.id.tm_card_information_daynum).setText(_day)

        findViewById<ContTextView>(R.id.tm_card_information_cont).setText(_item?.remarks?.toString() ?: "")
        // Runs the same flip as tapping the front image, 500 ms after init.
        handler.postDelayed(Runnable {
            MyAnimation.rotation(findViewById<ImageView>(R.id.tm_card_bg1), findViewById<RelativeLayout>(R.id.tm_card_bg2), 0, 90, true)
        }, 500)

    }

    /**
     * Returns the weekday label when the flag at _num is set and an empty string otherwise. A set
     * flag at an index past 6 also falls through to an empty string.
     */
    fun getDay(_num:Int):String{
        if (_item?.repeaTtime!![_num]){
            if (_num == 0){
                return "每周日"
            }else if (_num ==1){
                return "每周一"
            }else if (_num ==2){
                return "每周二"
            }else if (_num ==3){
                return "每周三"
            }else if (_num ==4){
                return "每周四"
            }else if (_num ==5){
                return "每周五"
            }else if (_num ==6){
                return "每周六"
            }
        } else{
            return ""
        }
        return ""
    }

}
