/*
 * Shows a full-width dialog, styled with MyDialogStyleBottom, holding three WheelView pickers
 * filled with two-digit hour, minute and second strings. onCreate calls init, which inflates the
 * layout, widens the window and fills the three lists. init then calls setWheelView, which can
 * only find the wheels after setContentView has run.
 */
package com.pelnemex.manage.org.main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.shopstore.couponnew.wind.WheelView

class TimerDialog(
        context: Context
) : Dialog(context, R.style.MyDialogStyleBottom) {
    /**
     * Only init fills these lists, and it appends without clearing them; after the single call
     * from onCreate they hold 24, 60 and 60 entries.
     */
    var arrayList_hour: ArrayList<String> = ArrayList()
    var arrayList_minute: ArrayList<String> = ArrayList()
    var arrayList_ss: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        val view = LayoutInflater.from(this.context).inflate(R.layout.tm_dialog_timer_layout, null)
        setContentView(view)
        // The attributes are read, changed and written back so that the width change takes effect
        // on the window.
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        //设置时，分，秒
        for (i in 0..59) {
            // One loop fills all three lists; hours stop at 23 while minutes and seconds run to
            // 59.
            if (i <= 23) {
                // Values below 10 get a leading zero, so 7 becomes "07" while 15 stays "15".
                if (i < 10) {
                    arrayList_hour.add("0$i")
                } else {
                    arrayList_hour.add("" + i)
                }
            }
            if (i < 10) {
                arrayList_minute.add("0$i")
                arrayList_ss.add("0$i")
            } else {
                arrayList_minute.add("" + i)
                arrayList_ss.add("" + i)
            }
        }
        setWheelView()
    }

    fun setWheelView() {
        // The safe calls skip any wheel whose id is not in the inflated layout instead of failing.
        findViewById<WheelView>(R.id.tm_dialog_timer_layout_h)?.setItems(arrayList_hour)
        findViewById<WheelView>(R.id.tm_dialog_timer_layout_m)?.setItems(arrayList_minute)
        findViewById<WheelView>(R.id.tm_dialog_timer_layout_s)?.setItems(arrayList_ss)

        findViewById<WheelView>(R.id.tm_dialog_timer_layout_h)?.setOffset(4)
        findViewById<WheelView>(R.id.tm_dialog_timer_layout_m)?.setOffset(4)
        findViewById<WheelView>(R.id.tm_dialog_timer_layout_s)?.setOffset(4)
    }
}
