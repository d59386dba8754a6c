/*
 * Starts a download of the image currently shown in the pager when the save button is clicked. The
 * click goes through the AspectListener aspect as a DownloadClickListenerClosure. onClickBody, run
 * from that closure, calls the activity's download method, which does the work off the main
 * thread.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DownloadClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    DownloadClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Static join point data for onClick, built once by ajc$preClinit from the static block, so
     * makeJP never sees an unset value when a click arrives.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            DownloadClickListenerClosure arround = new DownloadClickListenerClosure(new Object[]{this, v, joinPoint});
            AspectListener.aspectOf().onClickListener(arround.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(DownloadClickListener downloadClickListener, View v, JoinPoint joinPoint) {
        downloadClickListener.activity.download();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImagePagerActivity.java", DownloadClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.show.ImagePagerActivity$3", "android.view.View", "arg0", "", "void"), 98);
    }

    // Rethrows the aspect's exception unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
