/*
 * Handles a successful payment response. dealMessage refreshes permission data and broadcasts
 * NewMineFragmentChanged. It then sets up a success dialog whose single button closes the activity
 * through PayDoneClick. Empty and error responses do nothing.
 */
package com.pelnemex.manage.org.service

import android.content.Intent
import android.os.Message

import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.commom.getHttpPermissionData
import com.pelnemex.manage.org.base.http.HttpHandler

class PayDataHandler(val activity:MySingleServiceActivity) : HttpHandler() {
    override fun dealMessage(msg: Message) {
        getHttpPermissionData()
        activity.sendBroadcast(Intent("NewMineFragmentChanged"))
        // Passes the activity's current dialog to getIns and stores the result back on the
        // activity.
        activity.messageDialog = MessageDialog.getIns(activity.baseContext, activity.messageDialog).setDialogTitle("支付成功！").setDialogMsg("您已成功购买此服务").setSingleBtn("确定", null, PayDoneClick(this))
    }

    override fun hasNoData() {
    }

    override fun hasError() {
    }
}
