/*
 * Closes the option picker when the view is clicked; if pvOptions is null, the tap does nothing.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import android.view.View

internal class NewTouLiaoMainActivity_initOptionPicker_2_1(
    private val listener: NewTouLiaoMainActivity_initOptionPicker_2
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.activity.pvOptions?.dismiss()
    }
}
