package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Picture-icon listener. onClick wraps the work in a join point and closure for the click aspect,
 * and onClickImpl only opens the picture picker.
 */
class KuCunAddLocationDialog$3 implements View.OnClickListener {
    final  KuCunAddLocationDialog this$0;

    KuCunAddLocationDialog$3(KuCunAddLocationDialog uCunAddLocationDialog) {
        this.this$0 = uCunAddLocationDialog;
    }
    public void onClick(View view) {
        try {
            // The picker opens only if the aspect proceeds with the closure.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            AspectListener.aspectOf().onClickListener(new KuCunAddLocationDialog$3$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    static final void onClickImpl(KuCunAddLocationDialog$3 kuCunAddLocationDialog$3, View view, JoinPoint joinPoint) {
        kuCunAddLocationDialog$3.this$0.selectPicture();
    }
    // 原样抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Unchecked cast lets a checked Throwable escape onClick unchanged.
        throw (T) thrown;
    }
    private static JoinPoint.StaticPart onClickJoinPoint;
    static {
        Factory factory = new Factory("KuCunAddLocationDialog.java", KuCunAddLocationDialog$3.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.dialog.KuCunAddLocationDialog$3", "android.view.View", "v", "", "void"), 147);
    }
}
