/*
 * Handles taps on goods rows by sending each click through the AspectListener around advice before
 * the real body runs. onClick packs this listener, the view and a join point into a
 * GetPayGoodsItemClickListenerClosure. When the advice proceeds, that closure calls
 * onClickAroundBody, which opens a GetPayDialog on the adapter's context. The static join point
 * part is built once in the class initializer.
 */
package com.pelnemex.manage.org.shopstore.sweep.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.sweep.dialog.GetPayDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GetPayGoodsItemClickListener implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        // Routes the click through the AspectListener around advice
        try {
            // The state order (listener, view, join point) must match the casts in
            // GetPayGoodsItemClickListenerClosure.run.
            ProceedingJoinPoint linkClosureAndJoinPoint = new GetPayGoodsItemClickListenerClosure(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648);
            AspectListener.aspectOf().onClickListener(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            // Lets any Throwable from the advice, checked or not, leave onClick without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Makes a new dialog on each click and passes no goods data to it.
     */
    static final void onClickAroundBody(GetPayGoodsItemClickListener listener, View v, JoinPoint joinPoint) {
        GetPayDialog dialog = new GetPayDialog(listener.adapter.context);
        dialog.show();
    }


    final GetPayGoodsAdapter adapter;

    GetPayGoodsItemClickListener(GetPayGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Set once by preClinit in the static block; each onClick builds its own join point from it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("GetPayGoodsAdapter.java", GetPayGoodsItemClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.sweep.adapter.GetPayGoodsAdapter$1", "android.view.View", "v", "", "void"), 44);
    }

    /**
     * The cast to the unchecked type parameter throws the original Throwable unchanged; the return
     * type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
