/*
 * Sends a click on a goods row in the exchange dialog through AspectListener's onClickListener
 * advice. onClick wraps itself, the view and a JoinPoint in an ExchangeDialogClickListenerClosure.
 * The closure's run is the only path to onClickBody, which asks the adapter to select the holder's
 * current position.
 */
package com.pelnemex.manage.org.shopstore.exchange.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ExchangeDialogClickListener implements View.OnClickListener {
    final ExchangeDialogAdapter.ExchangeDialogAdapterViewHolder holder;
    final ExchangeDialogAdapter adapter;
    ExchangeDialogClickListener(ExchangeDialogAdapter adapter, ExchangeDialogAdapter.ExchangeDialogAdapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    //点击先交给AspectListener切面处理，再由切面执行onClickBody
    @Override
    public void onClick(final View v) {
        try {
            // Joins the static part tjp with this listener as this and target, and v as the
            // argument.
            JoinPoint joinPoint = Factory.makeJP(tjp, this, this, v);

            ExchangeDialogClickListenerClosure tempClosure = new ExchangeDialogClickListenerClosure(new Object[]{this,v,joinPoint});
            // Whether and when onClickBody runs is up to the advice, which receives the closure
            // linked to the join point with the given int.
            AspectListener.aspectOf().onClickListener(tempClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    static final void onClickBody(ExchangeDialogClickListener proxy, View view, JoinPoint joinPoint) {

        // The position is read at click time, so it matches where the row is now, not where it was
        // bound.
        proxy.adapter.changeTheExchangeObject(proxy.holder.getAdapterPosition());

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart tjp = null;
    static {
        // The static initializer builds one static part shared by every instance before any
        // onClick can run.
        Factory factory;
        tjp = (factory = new Factory("ExchangeDialogAdapter.java", ExchangeDialogClickListener.class))
                .makeSJP("method-execution",factory
                        .makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.exchange.adapter.ExchangeDialogClickListener",
                                "android.view.View", "v", "", "void"), 42);

}
}
