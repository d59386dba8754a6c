/*
 * Handles the title's right button. onClick passes the click to AspectListener's around advice,
 * wrapped in a NextStepClickListenerAjcClosure1. When the advice runs that closure, onClickBody
 * asks the activity for the step after nowItem. The join point static part is built once, when the
 * class is initialised.
 */
package com.pelnemex.manage.org.shopstore.inku;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NextStepClickListener implements View.OnClickListener {

    /**
     * Set by ajc$preClinit in the static block, so it is filled before any onClick passes it to
     * Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final NewInKuMainActivity activity;

    NextStepClickListener(NewInKuMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any Throwable from the advice or the click body, checked or not, leaves onClick
            // unchanged through rethrow$.
            AspectListener.aspectOf().onClickListener(new NextStepClickListenerAjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onClickBody(NextStepClickListener outerThis, View v, JoinPoint joinPoint) {
        // From page 2 this asks for step 3, which makes showTheView submit instead of moving to
        // another page.
        outerThis.activity.showTheView(outerThis.activity.nowItem + 1);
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
        Factory factory = new Factory("NewInKuMainActivity.java", NextStepClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.inku.NewInKuMainActivity$1", "android.view.View", "v", "", "void"), 96);
    }

    static {
        ajc$preClinit();
    }
}
