/*
 * Click listener for a goods row that sends each tap through the AspectListener click advice
 * instead of acting directly. The shared static join-point part is built once when the class
 * loads. Each onClick builds a join point for this listener and view, wraps the listener, view and
 * join point in a GoodsInfoClickListenerClosure and passes it to the advice. When the advice runs
 * the closure, handleClick asks the adapter to fetch conversion options for the stored model.
 */
package com.pelnemex.manage.org.shopstore.exchange.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.exchange.model.ConversionGoodsInfoModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class GoodsInfoClickListener implements View.OnClickListener {
   final GoodsInfoAdapter adapter;
   final ConversionGoodsInfoModel conversionGoodsInfoModel;
    /**
     * Describes an onClick(View) method execution. It is filled by the static block and shared by
     * every instance.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GoodsInfoAdapter.java", GoodsInfoClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.exchange.adapter.GoodsInfoAdapter$1", "android.view.View", "v", "", "void"), 50);
    }

    GoodsInfoClickListener(GoodsInfoAdapter adapter, ConversionGoodsInfoModel conversionGoodsInfoModel) {
        this.adapter = adapter;
        this.conversionGoodsInfoModel = conversionGoodsInfoModel;
    }
    static final void handleClick(GoodsInfoClickListener before, View v , JoinPoint joinPoint){
        // Ignores the view and join point. It only forwards the stored model to the stored
        // adapter.
        before.adapter.getGoodsConversionInfo(before.conversionGoodsInfoModel);
    }
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);

            AroundClosure closure = new GoodsInfoClickListenerClosure(new Object[]{this, v, joinPoint});
            // The row action happens only if the advice runs the closure.
            AspectListener.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the advice throws, checked or not, leaves onClick unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
