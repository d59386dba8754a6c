package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import android.view.View

import com.bigkoo.pickerview.listener.CustomListener
import com.pelnemex.manage.org.R

/**
 * Custom layout of the temperature option picker: finish hands the chosen option back and closes
 * the picker, cancel only closes it.
 */
internal class NewTouLiaoMainActivity_initOptionPicker_2(
    val activity: NewTouLiaoMainActivity
) : CustomListener {
    override fun customLayout(v: View?) {
        v?.findViewById<View>(R.id.tv_finish)?.setOnClickListener {
            activity.pvOptions?.returnData()
            activity.pvOptions?.dismiss()
        }
        v?.findViewById<View>(R.id.iv_cancel)?.setOnClickListener(NewTouLiaoMainActivity_initOptionPicker_2_1(this))
    }
}
