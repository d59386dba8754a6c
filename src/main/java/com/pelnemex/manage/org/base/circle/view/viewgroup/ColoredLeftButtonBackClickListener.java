/*
 * Closes the TitleLayout's activity when its left button is clicked. The four-argument
 * initLeftButton installs it when the caller passes no listener. onClick does not call finish
 * itself. It builds an AspectJ join point and passes a closure to AspectListener.onClickListener,
 * and that closure leads to onClick_aroundBody0. Whether the body runs depends on that advice.
 */
package com.pelnemex.manage.org.base.circle.view.viewgroup;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ColoredLeftButtonBackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final TitleLayout titleLayout;

    static {
        // Sets the static join-point part while the class loads, so it already exists before any
        // onClick can run.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TitleLayout.java", ColoredLeftButtonBackClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.base.circle.view.viewgroup.TitleLayout$3", "android.view.View", "view", "", "void"), 159);
    }

    ColoredLeftButtonBackClickListener(TitleLayout layout) {
        this.titleLayout = layout;
    }

    static final void onClick_aroundBody0(ColoredLeftButtonBackClickListener listener, View view, JoinPoint joinPoint) {
        // This is the real click body. It is reached only through
        // ColoredLeftButtonBackClickListener$AjcClosure1.run.
        listener.titleLayout.activity.finish();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged and
        // unwrapped, whether it is checked or not. The method never returns normally.
        throw (T) thrown;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener.aspectOf().onClickListener(new ColoredLeftButtonBackClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
}
