/*
 * Closes the dialog when the cancel button is tapped, routing the click through AspectListener's
 * around advice first. onClick packages this listener, the view and a join point into a closure.
 * onClickBody, which does the actual dismiss, runs only if the advice proceeds through that
 * closure.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MaterialDialogCancelListener implements View.OnClickListener {

    /**
     * Built once by the static initializer and shared by every instance; each click combines it
     * with this listener and the view into a fresh runtime join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final MaterialDialog dialog; // enclosing dialog

    MaterialDialogCancelListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("MaterialDialog.java", MaterialDialogCancelListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.material.dialog.MaterialDialog$1", "android.view.View", "v", "", "void"), 56);
    }

    static final void onClickBody(final MaterialDialogCancelListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(MaterialDialogCancelListener.onClickJoinPoint, this, this, v);
            AspectListener.aspectOf().onClickListener(new MaterialDialogCancelListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows the advice's checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoint();
    }
}
