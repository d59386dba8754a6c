/*
 * Opens the full-screen image viewer when a GalleryFragment pager image is tapped, starting at
 * that image's index. Each click passes through the AspectListener aspect first. onClick builds a
 * join point from the static part set up when the class loads, then wraps itself, the view and
 * that point in an ImageClickClosure. It gives the closure to the aspect, which decides whether
 * onClickBody runs.
 */
package com.pelnemex.manage.org.base.fragment;

import android.app.Activity;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageClickListener implements View.OnClickListener {
    final GalleryFragment fragment;
    final int position;

    ImageClickListener(GalleryFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    private static JoinPoint.StaticPart joinPointStaticPart = null;

    /**
     * initJoinPoints:based on AspectJ
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("GalleryFragment.java", ImageClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.fragment.GalleryFragment$1", "android.view.View", "view", "", "void"), 112);
    }

    static final void onClickBody(ImageClickListener ajc$this, View v, JoinPoint joinPoint) {
        Activity context = ajc$this.fragment.getActivity();
        // The intent comes from goHttpImageShow, given every source photo url and this position;
        // the fragment's commomUtil is set in onViewCreated.
        context.startActivity(ajc$this.fragment.commomUtil
                .goHttpImageShow(ajc$this.fragment.getUrls(),
                        ajc$this.position, true));
    }

    static {
        initJoinPoints();
    }

    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(new ImageClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // A throwable of any kind raised by the aspect leaves onClick unchanged, without being
            // wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // 原样抛出切面中未声明的异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
