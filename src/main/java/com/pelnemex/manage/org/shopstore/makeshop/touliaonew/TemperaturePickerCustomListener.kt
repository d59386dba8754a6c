/*
 * Provides the temperature picker's custom layout. It attaches cancel and finish click listeners
 * to the layout's buttons, and each listener reaches the activity through this object.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.pelnemex.manage.org.R

class TemperaturePickerCustomListener(val activity: NewTouLiaoMainActivity) : CustomListener {
    override fun customLayout(view: View?) {
        // The layout must hold both ids, because a null view or a missing id makes the TextView
        // cast throw.
        val ivCancelTemperature = view?.findViewById<View>(R.id.iv_cancel_temperature) as TextView
        val tvFinishTemperature = view?.findViewById<View>(R.id.tv_finish_temperature) as TextView
        ivCancelTemperature.setOnClickListener(CancelTemperatureClickListener(this))
        tvFinishTemperature.setOnClickListener(FinishTemperatureClickListener(this))
    }

}
