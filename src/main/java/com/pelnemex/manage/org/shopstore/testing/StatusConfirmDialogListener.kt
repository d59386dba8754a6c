/*
 * Maps the result dialog's two buttons to UpHttpData: the left button submits finalResult 0 and
 * the right button submits 1.
 */
package com.pelnemex.manage.org.shopstore.testing

import android.view.View

import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog

class StatusConfirmDialogListener(val listener: StatusConfirmClickListener) : MessageDialog.OnDoubleBtnClick {
    override fun onClickLeft(v: View) {
        listener.activity.UpHttpData(0)
    }

    override fun onClickRight(v: View) {
        listener.activity.UpHttpData(1)
    }
}
