/*
 * A click listener for a picture tile's image. Each click wraps itself in an AspectJ join point
 * and passes a closure to AspectListener's onClickListener advice. When the advice proceeds,
 * onClick_aroundBody0 asks the adapter to open the picture selector. The join point's static part
 * is prepared once when the class loads, so each click builds only a fresh join point and closure.
 */
package com.pelnemex.manage.org.appraise;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Click handling is routed through the AspectListener around-advice
class PicClickListener implements View.OnClickListener {

    /**
     * Filled by initJoinPoints in the static initializer and shared by every click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    final AddAppraisePicAdapter adapter;

    static {
        PicClickListener.initJoinPoints();
    }

    /**
     * Delegates to selectPicture, so the selector opens for whichever tile was tapped.
     */
    static final void onClick_aroundBody0(PicClickListener clickListener, View view, JoinPoint joinPoint) {
        clickListener.adapter.selectPicture();
    }

    private static void initJoinPoints() {
        // The signature strings describe onClick(View) returning void, which is what the advice
        // sees on the join point.
        Factory factory = new Factory("AddAppraisePicAdapter.java", PicClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.appraise.AddAppraisePicAdapter$1", "android.view.View", "v", "", "void"), 49);
    }

    PicClickListener(AddAppraisePicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            // The order must match the indexes PicClickListener$AjcClosure1.run reads.
            // The body runs only if the aspect proceeds with the closure.
            AspectListener.aspectOf().onClickListener(new PicClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the outer throw only ends the catch block, so
            // checked throwables pass through undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
