/*
 * Cancel-button click listener for PopShare that sends each click through AspectJ around advice.
 * The static part describing onClick is built once, when the class loads. Each click packs this
 * listener, the view and a fresh join point into a CancelClickClosure. The AspectListener advice
 * then decides whether to proceed into onClickBody, which dismisses the popup.
 */
package com.pelnemex.manage.org.base.circle.view.popup;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PopShare popShare;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PopShare.java", CancelClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.popup.CancelClickListener",
                        "android.view.View", "arg0", "", "void"), 121);
    }

    CancelClickListener(PopShare popShare) {
        this.popShare = popShare;
    }

    @Override
    public void onClick(View view) {
        // the click runs through the AspectListener advice, which proceeds into onClickBody
        try {
            // The listener is both the this and the target object, and the clicked view is the
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            Object[] args = {this, view, joinPoint};
            AspectListener.aspectOf().onClickListener(new CancelClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the advice leave onClick, whose signature
            // declares none. Writing throw in front of the call tells the compiler that control
            // ends here.
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(com.pelnemex.manage.org.base.circle.view.popup.CancelClickListener outer, View view, org.aspectj.lang.JoinPoint joinPoint) {
        outer.popShare.dismiss();
    }

    // rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
