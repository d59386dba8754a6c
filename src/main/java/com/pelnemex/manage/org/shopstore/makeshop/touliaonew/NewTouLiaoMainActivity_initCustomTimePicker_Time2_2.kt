/*
 * Attaches click handlers to the finish and cancel views of the second time picker's custom
 * layout, giving each this object so it can reach the activity.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.pelnemex.manage.org.R

internal class NewTouLiaoMainActivity_initCustomTimePicker_Time2_2 (
    val activity: NewTouLiaoMainActivity
) : CustomListener {
    /**
     * A null view or a missing id leaves that button without a handler.
     */
    override fun customLayout(v: View?) {
        v?.findViewById<TextView>(R.id.tv_finish_pickerview_custom_times)?.setOnClickListener(NewTouLiaoMainActivity_initCustomTimePicker_Time2_2_1(this))
        v?.findViewById<TextView>(R.id.iv_cancel_pickerview_custom_times)?.setOnClickListener(NewTouLiaoMainActivity_initCustomTimePicker_Time2_2_2(this))
    }

}
