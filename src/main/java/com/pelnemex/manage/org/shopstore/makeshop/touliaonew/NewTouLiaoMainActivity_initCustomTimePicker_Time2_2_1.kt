/*
 * Handles the finish tap of the second time picker: it reads the selection, notifies the fragment,
 * then closes the picker.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import android.view.View

internal class NewTouLiaoMainActivity_initCustomTimePicker_Time2_2_1 (
    private val listener: NewTouLiaoMainActivity_initCustomTimePicker_Time2_2
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.activity.pvCustomTime2?.returnData()
        // firstPosition, lastPosition and item must all be set before this tap, or the non-null
        // assertion throws.
        listener.activity._fragment3?.adapterCallBack(listener.activity.firstPosition!!,listener.activity.lastPosition!!,listener.activity.item!!)
        listener.activity.pvCustomTime2?.dismiss()
    }

}
