/*
 * Click handler for the Done button on the conversion goods list screen that passes each click
 * through AspectListener's click advice. onClick builds a join point for the click, packs
 * listener, view and join point into a closure, and hands that closure to the aspect; running the
 * closure reaches onClickBody.
 */
package com.pelnemex.manage.org.shopstore.exchange;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DoneClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Runs once when the class loads, so every click reuses the same static join point part.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ExchangeMainActivity.java", DoneClickListener.class);
        // The join point describes the intercepted method as onClick of an inner listener of
        // ExchangeMainActivity, and the aspect sees that signature.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.exchange.ExchangeMainActivity$1",
                        "android.view.View", "v", "",
                        "void"), 51);
    }

    final ExchangeMainActivity activity;

    DoneClickListener(ExchangeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new DoneClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void onClickBody(DoneClickListener ajc$this, View v, JoinPoint joinPoint) {

    }

    /**
     * The unchecked cast lets a checked throwable from the advice leave onClick unwrapped, even
     * though onClick declares no exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T{
        throw (T) t;
    }
}
