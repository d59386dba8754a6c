/*
 * Click handler for each picture slot's image. A click builds an AspectJ join point for onClick
 * and hands a closure to the AspectListener advice instead of running the body directly. The body
 * asks the adapter to open the picture selector. The static join point part is built once at class
 * initialization, before any click can use it.
 */
package com.pelnemex.manage.org.setting.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PicClickListener implements View.OnClickListener {
    final FeedBackAddPicAdapter adapter;

    PicClickListener(FeedBackAddPicAdapter adapter) {
        this.adapter = adapter;
    }

    // the click is routed through the AspectListener aspect, which runs the body via the closure
    @Override
    public void onClick(View v) {
        try {
            // The listener is both this and target of the join point, and the clicked view is its
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            AspectListener.aspectOf().onClickListener(new PicClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs only when the advice proceeds through the closure; the view and join point are passed
     * but unused.
     */
    static void onClickAroundBody0(PicClickListener listener, View v, JoinPoint joinPoint) {
        listener.adapter.selectPicture();
    }

    /**
     * Throws any Throwable unchecked, so checked exceptions from the advice escape onClick
     * unchanged. The RuntimeException return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        preClinit();
    }

    /**
     * Records a method-execution signature for onClick from the given file and type names. These
     * strings only describe the join point and do not change what the click does.
     */
    private static void preClinit() {
        Factory factory = new Factory("FeedBackAddPicAdapter.java", PicClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.setting.adapter.FeedBackAddPicAdapter$1", "android.view.View", "v", "", "void"), 45);
    }
}
