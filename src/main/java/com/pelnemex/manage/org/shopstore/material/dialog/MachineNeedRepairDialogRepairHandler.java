/*
 * Receives the result of the repair request posted by the repair confirm listener. A delivered
 * message shows a success toast, calls the dialog's registered callback and then dismisses the
 * dialog, in that order.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.os.Message;
import android.widget.Toast;

import com.pelnemex.manage.org.base.http.HttpHandler;

class MachineNeedRepairDialogRepairHandler extends HttpHandler {
    final MachineNeedRepairDialogSureListener clickListener;

    MachineNeedRepairDialogRepairHandler(MachineNeedRepairDialogSureListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void dealMessage(Message msg) {
        Toast.makeText(clickListener.dialog.context, "该器械已成功报修", Toast.LENGTH_SHORT).show();
        clickListener.dialog._MachineNeedRepairDialogListener.MachineNeedRepairDialogListenerCallBack();
        clickListener.dialog.dismiss();
    }

    /**
     * Empty and failed responses are ignored here, so the repair dialog stays open without any
     * message to the user.
     */
    @Override
    public void hasNoData() {
    }

    @Override
    public void hasError() {
    }

}
