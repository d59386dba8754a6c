/*
 * Dialog button listener that finishes the activity held by the given PayDataHandler.
 */
package com.pelnemex.manage.org.service

import android.view.View

import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog

internal class PayDoneClick(private val handler: PayDataHandler) : MessageDialog.OnSingleBtnClick {

    override fun onClick(v: View?) {
            handler.activity.finish()
    }
}
