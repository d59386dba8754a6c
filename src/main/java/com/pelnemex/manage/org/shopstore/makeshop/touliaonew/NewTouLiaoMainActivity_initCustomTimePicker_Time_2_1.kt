/*
 * Handles the finish tap of the first time picker: it takes the selection, opens the second
 * picker, then closes the first.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import android.view.View

internal class NewTouLiaoMainActivity_initCustomTimePicker_Time_2_1 (
    private val listener: NewTouLiaoMainActivity_initCustomTimePicker_Time_2
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.activity.pvCustomTime?.returnData()
        listener.activity.initCustomTimePicker_Time2()
        listener.activity.pvCustomTime?.dismiss()
    }

}
