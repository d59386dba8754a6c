/*
 * Closes the location dialog when its cancel icon is tapped, passing the click through the shared
 * click aspect first. onClick builds a join point and gives AspectListener a closure over this
 * listener, the view and that join point. The actual action sits in onClickImpl, which only
 * dismisses the dialog.
 */
package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
    final KuCunAddLocationDialog dialog;

    CancelClickListener(KuCunAddLocationDialog dialog) {
        this.dialog = dialog;
    }
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            AspectListener.aspectOf().onClickListener(new CancelClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    static final void onClickImpl(CancelClickListener listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }
    // 原样抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, leaves unchanged;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
    /**
     * Built once when the class loads and reused for every click; it describes the onClick
     * execution reported to the aspect.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    static {
        Factory factory = new Factory("KuCunAddLocationDialog.java", CancelClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.dialog.KuCunAddLocationDialog$2", "android.view.View", "v", "", "void"), 140);
    }
}
