/*
 * Click listener for the can't-cancel face-verify screen that asks the activity to run checkOnId
 * in ACT mode. Each click builds a join point from the static part prepared at class load. It then
 * wraps the listener, view and join point in AjcClosure1 and hands the closure to AspectListener's
 * onClickListener advice. onClickBody runs only if that advice proceeds with the closure, so a
 * click may do nothing at all.
 */
package com.pelnemex.manage.org.faceverify;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CantCancelCheckOnIdClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint;
    final FaceVerifyCantCancelActivity activity;

    private static void initJoinPoint() {
        Factory factory = new Factory("FaceVerifyCantCancelActivity.java", CantCancelCheckOnIdClickListener.class);
        // The static part describes the onClick execution shared by every click. It must exist
        // before the first click, which the static block below ensures.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.faceverify.FaceVerifyCantCancelActivity$1", "android.view.View", "v", "", "void"), 136);
    }

    static {
        initJoinPoint();
    }

    CantCancelCheckOnIdClickListener(FaceVerifyCantCancelActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(CantCancelCheckOnIdClickListener listener, View view, JoinPoint point) {
        listener.activity.checkOnId(FaceVerifyStatus.Mode.ACT);
    }

    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            AspectListener.aspectOf().onClickListener((new CantCancelCheckOnIdClickListener$AjcClosure1(new Object[]{this, view, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the advice or the body throws leaves onClick as the same object, with no
            // wrapping.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
