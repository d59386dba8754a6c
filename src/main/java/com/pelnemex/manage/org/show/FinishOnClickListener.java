/*
 * Click listener that closes the host activity of an ImageDetailFragment. Each click is packed
 * into a FinishOnClickClosure and passed to the shared click aspect, which decides whether
 * handleClick runs. The join-point description is built once, when the class loads.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FinishOnClickListener implements  View.OnClickListener{

    final ImageDetailFragment fragment;

    FinishOnClickListener(ImageDetailFragment  fragment) {
        super();
        this.fragment=fragment;
    }

    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ImageDetailFragment.java", FinishOnClickListener.class);
        // Static description of onClick(View), reused for every click's join point.
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.show.ImageDetailFragment$2", "android.view.View", "arg0", "", "void"), 58);
    }

    static final void handleClick(FinishOnClickListener listener, View view, JoinPoint joinPoint) {
        // getActivity() returns null once the fragment is detached, so this relies on the click
        // arriving while the fragment is still attached.
        listener.fragment.getActivity().finish();
    }

    // Routes the click through the click aspect, which runs handleClick
    @Override
    public void onClick(View object) {
        try {
            AspectListener.aspectOf().onClickListener(new FinishOnClickClosure(new Object[]{this, object, Factory.makeJP(clickJoinPoint, this, this, object)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
