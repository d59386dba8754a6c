/*
 * Click handler for PopShare's first action button. It sends each click through AspectJ around
 * advice before the real body runs. The onClick static part is built once, at class load. Each
 * click packs this listener, the view and a new join point into a FirstButtonClickClosure, which
 * the AspectListener advice may proceed through. The body dismisses the popup and then passes the
 * click on to the caller's listener.
 */
package com.pelnemex.manage.org.base.circle.view.popup;

import android.view.View;
import android.view.View.OnClickListener;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FirstButtonClickListener implements OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PopShare popShare;
    /**
     * Listener supplied through setFirstBtn. It may be null, and then a click only dismisses the
     * popup.
     */
    final OnClickListener onClickListener;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PopShare.java", FirstButtonClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.popup.FirstButtonClickListener",
                        "android.view.View", "view", "", "void"), 395);
    }

    FirstButtonClickListener(PopShare popShare, OnClickListener onClickListener) {
        this.popShare = popShare;
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // the click runs through the AspectListener advice, which proceeds into onClickBody
        try {
            // The listener serves as both this and target, and the view is the single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            Object[] args = {this, view, joinPoint};
            AspectListener.aspectOf().onClickListener(new FirstButtonClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(FirstButtonClickListener firstButtonClickListener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        // Dismissal comes first, so the forwarded listener runs after the popup has been asked to
        // close.
        firstButtonClickListener.popShare.dismiss();
        if (firstButtonClickListener.onClickListener != null) {
            firstButtonClickListener.onClickListener.onClick(view);
        }
    }

    // rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
