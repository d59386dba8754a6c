/*
 * Handles taps on the scan entry. onClick passes the click to AspectListener's around advice,
 * wrapped in a CameraClickListenerAjcClosure1. When the advice runs that closure, onClickBody
 * calls the activity's requestCamera. The join point static part is built once, when the class is
 * initialised.
 */
package com.pelnemex.manage.org.shopstore.inku;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击相机
 */
class CameraClickListener implements View.OnClickListener {

    /**
     * Set by ajc$preClinit in the static block, so it is filled before any onClick passes it to
     * Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final NewInKuMainActivity activity;

    CameraClickListener(NewInKuMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any Throwable from the advice or the click body, checked or not, leaves onClick
            // unchanged through rethrow$.
            AspectListener.aspectOf().onClickListener(new CameraClickListenerAjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Runs only when the closure is invoked, so the camera request happens only if the advice lets
     * the click proceed.
     */
    static final void onClickBody(CameraClickListener outerThis, View v, JoinPoint joinPoint) {

        outerThis.activity.requestCamera();

    }

    // rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Must run from the static initializer so ajc$tjp_0 is ready before the first click builds its
     * join point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("NewInKuMainActivity.java", CameraClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.inku.NewInKuMainActivity$2", "android.view.View", "v", "", "void"), 108);
    }

    static {
        ajc$preClinit();
    }
}
