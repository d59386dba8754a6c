/*
 * Handles the cancel button of FaceVerifyDialog by passing each click through AspectListener's
 * click advice, wrapped as a closure around onClick_aroundBody0. The static join point part is
 * prepared once when the class loads. Each click combines it with the listener and the clicked
 * view into a JoinPoint for the aspect.
 */
package com.pelnemex.manage.org.faceverify;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VerifyDialogCancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Set once by the constructor; the click body reaches the dialog through this field.
     */
    final FaceVerifyDialog dialog;

    static {
        ajc$preClinit();
    }

    VerifyDialogCancelClickListener(FaceVerifyDialog dialog) {
        this.dialog = dialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FaceVerifyDialog.java", VerifyDialogCancelClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.faceverify.FaceVerifyDialog$1", "android.view.View", "v", "", "void"), 33);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The dialog closes only if the aspect runs the closure, and the advice's return value
            // is dropped.
            AspectListener.aspectOf().onClickListener(new VerifyDialogCancelClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Holds the actual click work, dismissing the dialog. It is reached from the closure's run,
     * not called directly by onClick.
     */
    static final void onClick_aroundBody0(VerifyDialogCancelClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    // Rethrows checked throwables from the aspect without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets onClick write throw
        // rethrow(...) as the last statement of the catch.
        throw (T) thrown;
    }
}
