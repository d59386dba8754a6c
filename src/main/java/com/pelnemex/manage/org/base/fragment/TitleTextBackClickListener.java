/*
 * Back-button click handler for TitleTextFragment that runs its body through an AspectJ
 * around-advice. onClick builds a JoinPoint from the static part prepared in the class
 * initializer, then hands AspectListener a closure bundling this listener, the view and that join
 * point. The actual work is in onClickAroundBody, which finishes the fragment's activity. It is
 * only reached if the advice proceeds with the closure.
 */
package com.pelnemex.manage.org.base.fragment;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TitleTextBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final TitleTextFragment fragment;

    private static void initJoinPoints() {
        Factory factory = new Factory("TitleTextFragment.java", TitleTextBackClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.fragment.TitleTextFragment$1", "android.view.View", "view", "", "void"), 69);
    }

    TitleTextBackClickListener(TitleTextFragment fragment) {
        this.fragment = fragment;
    }

    static final void onClickAroundBody(TitleTextBackClickListener listener, View v, JoinPoint joinPoint) {
        // Relies on the fragment being attached, since getActivity returns null once it has been
        // detached.
        listener.fragment.getActivity().finish();
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The closure's state array order (listener, view, join point) must match the casts in
            // TitleTextBackClickListener$AjcClosure1.run.
            AspectListener.aspectOf().onClickListener(new TitleTextBackClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it, through an unchecked generic
     * cast. The RuntimeException return type only lets the caller write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    static {
        // Builds onClickJoinPoint once when the class loads, so it is set before any onClick call
        // passes it to Factory.makeJP.
        initJoinPoints();
    }
}
