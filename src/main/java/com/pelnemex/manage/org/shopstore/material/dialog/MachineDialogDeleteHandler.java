/*
 * Receives the result of the scrap request posted by the confirm listener. When a message is
 * delivered, it shows a success toast, calls the dialog's registered callback and then dismisses
 * the dialog.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.os.Message;
import android.widget.Toast;

import com.pelnemex.manage.org.base.http.HttpHandler;

class MachineDialogDeleteHandler extends HttpHandler {
    final MachineDialogSureListener clickListener;

    MachineDialogDeleteHandler(MachineDialogSureListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void dealMessage(Message msg) {
        Toast.makeText(clickListener.dialog.context, "该器械已成功报废", Toast.LENGTH_SHORT).show();
        clickListener.dialog._MachineDialogListener.MachineDialogListenerCallBack();
        clickListener.dialog.dismiss();
    }

    /**
     * No-data and error responses do nothing here, so the dialog stays open and no message is
     * shown.
     */
    @Override
    public void hasNoData() {
    }

    @Override
    public void hasError() {
    }

}
