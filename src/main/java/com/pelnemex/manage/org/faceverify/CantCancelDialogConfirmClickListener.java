/*
 * Confirm-button listener for the can't-cancel dialog. A click goes through AspectListener around
 * advice, which proceeds with the AjcClosure1 closure to reach onClickBody. The body closes the
 * dialog and then hands ACT mode to the hosting FaceVerifyCantCancelActivity.
 */
package com.pelnemex.manage.org.faceverify;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CantCancelDialogConfirmClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint;
    final FaceVerifyCantCancelDialog dialog;

    private static void initJoinPoint() {
        Factory factory = new Factory("FaceVerifyCantCancelDialog.java", CantCancelDialogConfirmClickListener.class);
        // Built once at class load; each click pairs it with its own listener and view.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.faceverify.FaceVerifyCantCancelDialog$2", "android.view.View", "v", "", "void"), 40);
    }

    static {
        initJoinPoint();
    }

    CantCancelDialogConfirmClickListener(FaceVerifyCantCancelDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClickBody(CantCancelDialogConfirmClickListener listener, View view, JoinPoint point) {
        // The dialog is dismissed before the cast. If the dialog's context is not a
        // FaceVerifyCantCancelActivity, it closes and then a ClassCastException is thrown.
        listener.dialog.dismiss();
        ((FaceVerifyCantCancelActivity)listener.dialog.context).DontKnowWhatToDo(FaceVerifyStatus.Mode.ACT);
    }

    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            AspectListener.aspectOf().onClickListener((new CantCancelDialogConfirmClickListener$AjcClosure1(new Object[]{this, view, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
