/*
 * Handles taps on the activity's "下一步" title button by wrapping the click in an AspectJ join point
 * and closure and handing them to AspectListener.onClickListener instead of acting directly. The
 * step only advances when that closure is run: NextStepListenerClosure.run calls onClickBody,
 * which asks the activity to show page nowItem + 1. The static join-point part is built once in
 * the class initializer, before any click can happen, and all instances share it.
 */
package com.pelnemex.manage.org.shopstore.outgoods;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NextStepListener implements View.OnClickListener {
    /**
     * Shared by all listeners; preClinit fills it during class initialization, and every click's
     * join point is built from it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ShopStoreChooseGoodsNewActivity activity;

    NextStepListener(ShopStoreChooseGoodsNewActivity activity) {
        this.activity = activity;
    }

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("ShopStoreChooseGoodsNewActivity.java", NextStepListener.class);
        // Describes this class's public void onClick(View v) as the method-execution join point
        // for every click.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.outgoods.NextStepListener", "android.view.View", "v", "", "void"), 97);
    }

    static final void onClickBody(NextStepListener listener, final View v, final JoinPoint joinPoint) {
        // Moves one page forward through the activity's validation, e.g. nowItem 1 requests
        // showTheView(2); on page 2 it requests 3, which opens the QR code screen.
        listener.activity.showTheView(listener.activity.nowItem + 1);
    }

    @Override
    public void onClick(final View v) {
        try {
            // A new join point per click, with this listener as both this and target and v as the
            // single argument.
            final JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            final AspectListener aspectOf = AspectListener.aspectOf();
            // Order matters: NextStepListenerClosure.run reads index 0 as the listener, 1 as the
            // view and 2 as the join point.
            final Object[] objs = new Object[]{this, v, joinPoint};
            aspectOf.onClickListener(new NextStepListenerClosure(objs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown by the advice or the click body leaves onClick as the original
            // throwable, without a wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
