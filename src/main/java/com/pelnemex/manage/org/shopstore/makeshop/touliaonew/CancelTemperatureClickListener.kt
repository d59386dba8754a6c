package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import android.view.View

/**
 * Cancel button of the temperature picker: closes the picker without reading the choice.
 */
class CancelTemperatureClickListener(val listener: TemperaturePickerCustomListener) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.activity.pvOptions?.dismiss()
    }
}
