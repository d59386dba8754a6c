/*
 * Routes a tap on a batch row through AspectListener's onClickListener advice. onClick wraps
 * itself, the view and a JoinPoint in an ExchangeGoodsBatchClickListenerClosure. That closure's
 * run calls onClickBody, which opens an ExchangeInputDialog for the row's current position and
 * registers the adapter as the dialog's listener.
 */
package com.pelnemex.manage.org.shopstore.exchange.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.exchange.dialog.ExchangeInputDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ExchangeGoodsBatchClickListener implements View.OnClickListener {

    final ExchangeGoodsBatchAdapter.ExchangeGoodsBatchAdapterViewHolder holder;
    final ExchangeGoodsBatchAdapter adapter;
    ExchangeGoodsBatchClickListener(ExchangeGoodsBatchAdapter adapter, ExchangeGoodsBatchAdapter.ExchangeGoodsBatchAdapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    //点击先交给AspectListener切面处理，再由切面执行onClickBody
    @Override
    public void onClick(final View v) {
        try {
            // Pairs the shared static part tjp with this listener and v for this one click.
            JoinPoint joinPoint = Factory.makeJP(tjp, this, this, v);

            ExchangeGoodsBatchClickListenerClosure tempClosure = new ExchangeGoodsBatchClickListenerClosure(new Object[]{this,v,joinPoint});
            // The closure is linked to the join point with the given int, and onClickBody waits on
            // the advice proceeding through it.
            AspectListener.aspectOf().onClickListener(tempClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    static final void onClickBody(ExchangeGoodsBatchClickListener proxy, View view, JoinPoint joinPoint) {

        // The dialog gets the adapter's context and the row's position read at tap time, the index
        // that ExchangeGoodsBatchAdapter.setNum uses.
        ExchangeInputDialog exchangeInputDialog = new ExchangeInputDialog(proxy.adapter.context,proxy.holder.getAdapterPosition());
        // The adapter is registered as the dialog's ExchangeSetNumListener, the interface through
        // which its setNum is reached.
        exchangeInputDialog.setExchangeSetNumListener(proxy.adapter);
        // A new dialog is built and shown on each tap.
        exchangeInputDialog.show();

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the throwable is rethrown unchanged, even a checked one, without
        // onClick declaring it.
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart tjp = null;
    static {
        // Runs once at class load, so tjp is ready before any listener is built.
        Factory factory;
        tjp = (factory = new Factory("ExchangeGoodsBatchAdapter.java", ExchangeGoodsBatchClickListener.class))
                .makeSJP("method-execution",factory
                        .makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.exchange.adapter.ExchangeGoodsBatchClickListener",
                                "android.view.View", "v", "", "void"), 32);
    }
}
