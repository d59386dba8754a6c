/*
 * Handles taps on the TitleSearchFragment back icon by finishing the host activity, but each click
 * passes through the AspectListener aspect first. The static initializer builds the join point
 * static part once, when the class loads. onClick then makes a join point from it and wraps
 * itself, the view and that point in a BackClickClosure. It hands the closure to the aspect, which
 * decides whether onClickBody runs.
 */
package com.pelnemex.manage.org.base.fragment;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {
    final TitleSearchFragment fragment;

    BackClickListener(TitleSearchFragment fragment) {
        this.fragment = fragment;
    }

    private static JoinPoint.StaticPart joinPointStaticPart = null;

    /**
     * initJoinPoints:based on AspectJ
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TitleSearchFragment.java", BackClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.fragment.TitleSearchFragment$1", "android.view.View", "view", "", "void"), 37);
    }

    static final void onClickBody(BackClickListener ajc$this, View v, JoinPoint joinPoint) {
        ajc$this.fragment.getActivity().finish();
    }

    static {
        initJoinPoints();
    }

    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(new BackClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // A throwable of any kind raised by the aspect leaves onClick unchanged, without being
            // wrapped in another exception.
            throw sneakyThrow(undeclared);
        }
    }

    // 原样抛出切面中未声明的异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
