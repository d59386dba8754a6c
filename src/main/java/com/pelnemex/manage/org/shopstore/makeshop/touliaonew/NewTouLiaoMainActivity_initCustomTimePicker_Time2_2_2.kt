/*
 * Handles the cancel tap of the second time picker: it clears time1 and time2, then closes the
 * picker.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import android.view.View

internal class NewTouLiaoMainActivity_initCustomTimePicker_Time2_2_2 (
    private val listener: NewTouLiaoMainActivity_initCustomTimePicker_Time2_2
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.activity.time1=""
        listener.activity.time2=""
        listener.activity.pvCustomTime2?.dismiss()
    }

}
