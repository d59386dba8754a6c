/*
 * Handles the confirm button of FaceVerifyDialog by sending each click through AspectListener's
 * click advice, wrapped as a closure around onClick_aroundBody0. That body closes the dialog and
 * hands control back to the activity that opened it. The static join point part is built once at
 * class load and paired with each click's view.
 */
package com.pelnemex.manage.org.faceverify;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VerifyDialogConfirmClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final FaceVerifyDialog dialog;

    static {
        ajc$preClinit();
    }

    VerifyDialogConfirmClickListener(FaceVerifyDialog dialog) {
        this.dialog = dialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FaceVerifyDialog.java", VerifyDialogConfirmClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.faceverify.FaceVerifyDialog$2", "android.view.View", "v", "", "void"), 40);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The dismissal and the activity call happen only if the aspect runs the closure. The
            // advice's return value is not used.
            AspectListener.aspectOf().onClickListener(new VerifyDialogConfirmClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Dismisses first, then casts the dialog's context to FaceVerifyDemoActivity and calls it with
     * FaceVerifyStatus.Mode.ACT. A dialog built with any other Context throws ClassCastException
     * at that cast.
     */
    static final void onClick_aroundBody0(VerifyDialogConfirmClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        ((FaceVerifyDemoActivity) listener.dialog.context).DontKnowWhatToDo(FaceVerifyStatus.Mode.ACT);
    }

    // Rethrows checked throwables from the aspect without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. The return type exists so that callers can write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
