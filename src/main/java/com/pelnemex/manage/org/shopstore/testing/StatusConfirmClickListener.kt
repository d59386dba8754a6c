/*
 * Guards submission: the dialog is built only when the status count matches the row count and a
 * batch has been picked. Its answer goes to StatusConfirmDialogListener; otherwise the user sees a
 * toast.
 */
package com.pelnemex.manage.org.shopstore.testing

import android.view.View

import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog

class StatusConfirmClickListener(val activity: TestingSelectActivity2) : View.OnClickListener {

    override fun onClick(it: View) {
        // _pStatus is rebuilt without rows in state 3. Any such row makes the two sizes differ, so
        // the toast is shown instead of the dialog.
        if (activity._pStatus.size == activity._list_child.size &&
                CcStringUtil.checkNotEmpty(activity.manufactureHistoryId)) {
            activity.messageDialog = MessageDialog.getIns(activity.baseContext, activity.messageDialog).setDialogTitle("检测结果")
                    .setDialogMsg("“" + activity._TestingSelectModel?.goodsName + "”是否合格？")
                    .setDoubleBtn(arrayOf("不合格", "合格"), null, StatusConfirmDialogListener(this))
        } else {
            activity.showToast("请先完善数据...")
        }
    }
}
