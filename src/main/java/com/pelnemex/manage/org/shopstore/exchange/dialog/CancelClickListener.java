/*
 * Cancel-button listener that closes its dialog only through AspectJ advice. onClick builds a join
 * point, wraps itself, the view and that join point in a CancelClickClosure, and passes it to
 * AspectListener. The advice then decides whether onClickBody runs. The static join-point part is
 * built once, when the class loads.
 */
package com.pelnemex.manage.org.shopstore.exchange.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener
        implements android.view.View.OnClickListener {

    CancelClickListener(ExchangeInputDialog dialog) {
        this.dialog = dialog;
    }

    // Hands the click to the aspect, which runs onClickBody through the closure.
    public void onClick(View view)
            {
        try {
            // This listener serves as both this and target, and the clicked view is the single
            // argument.
            JoinPoint joinpoint = Factory.makeJP(clickJoinPoint, this, this, view);
            AspectListener.aspectOf().onClickListener(new CancelClickClosure(new Object[]{
                    this, view, joinpoint
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice propagates unchanged, checked ones included.
            throw rethrow(thrown);
        }
    }

    static final void onClickBody(CancelClickListener cancelclicklistener, View view, JoinPoint joinpoint) {
        // Reached only if the advice proceeds; it closes the dialog without calling
        // ExchangeSetNumListener.
        cancelclicklistener.dialog.dismiss();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void clickJoinPoint() {
        Factory factory = new Factory("ExchangeInputDialog.java", CancelClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.exchange.dialog.ExchangeInputDialog$1", "android.view.View", "v", "", "void"), 55);
    }

    final ExchangeInputDialog dialog;
    private static JoinPoint.StaticPart clickJoinPoint;

    static  {
        // Fills clickJoinPoint before any onClick can pass it to makeJP.
        clickJoinPoint();
    }
}
