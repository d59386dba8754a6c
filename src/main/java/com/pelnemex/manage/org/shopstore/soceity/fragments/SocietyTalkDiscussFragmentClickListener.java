/*
 * Handles clicks on the location prompt. Each click is wrapped as a join point and handed to the
 * aspect listener. The actual work, in onClickBody, opens the system location-source settings
 * screen from the fragment with request code 0.
 */
package com.pelnemex.manage.org.shopstore.soceity.fragments;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SocietyTalkDiscussFragmentClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every listener instance; it describes the
     * execution of onClick(View v) returning void.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * The settings screen is started from this fragment, so its result returns there.
     */
    final SocietyTalkDiscussFragment fragment;

    static {
        initJoinPoints();
    }

    SocietyTalkDiscussFragmentClickListener(SocietyTalkDiscussFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SocietyTalkDiscussFragment.java", SocietyTalkDiscussFragmentClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.fragments.SocietyTalkDiscussFragment$2", "android.view.View", "v", "", "void"), 161);
    }

    // The click is handed to the aspect listener, which runs onClickBody through the closure
    @Override
    public void onClick(View v) {
        try {
            // The order of the array must match what the closure reads: listener, view, join
            // point.
            Object[] args = {this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
            // onClickBody runs only if the aspect runs the closure; if it never does, no settings
            // screen opens.
            AspectListener.aspectOf().onClickListener(new SocietyTalkDiscussFragmentClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns; the throw statement only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    static final void onClickBody(SocietyTalkDiscussFragmentClickListener socialNearByFragmentClickListener, View v, JoinPoint jp) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 0 identifies this launch when the result comes back to the fragment.
        socialNearByFragmentClickListener.fragment.startActivityForResult(intent, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked throwables pass through unchanged without
        // being wrapped.
        throw (T) thrown;
    }
}
