/*
 * Closes the image pager when the exit button is clicked, but sends the click through the
 * AspectListener aspect first. onClick packs the listener, the view and a fresh join point into a
 * CloseClickListenerClosure and passes it to the aspect. The close itself happens in onClickBody,
 * which the closure calls when it is run.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    CloseClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Static join point description shared by every click. ajc$preClinit fills it from the static
     * block, so it is set before any onClick builds a JoinPoint from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            CloseClickListenerClosure arround = new CloseClickListenerClosure(new Object[]{this, v, joinPoint});
            AspectListener.aspectOf().onClickListener(arround.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody( CloseClickListener closeClickListener, View v, JoinPoint joinPoint) {
        closeClickListener.activity.finish();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImagePagerActivity.java", CloseClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.show.ImagePagerActivity$1", "android.view.View", "v", "", "void"), 64);
    }

    // Rethrows the aspect's exception unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
