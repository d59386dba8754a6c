/*
 * Passes a category row click through AspectListener's onClickListener advice instead of acting on
 * it directly. onClick packs itself, the view and a JoinPoint into a
 * CatalogueClickListenerClosure. Only that closure's run calls onClickBody, which reports the
 * holder's current position to the adapter's TypeChangeListener.
 */
package com.pelnemex.manage.org.shopstore.exchange.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CatalogueClickListener implements View.OnClickListener {
    final CatalogueAdapter.CatalogueAdapterViewHolder holder;
    final CatalogueAdapter adapter;
    CatalogueClickListener(CatalogueAdapter adapter, CatalogueAdapter.CatalogueAdapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    //点击先交给AspectListener切面处理，再由切面执行onClickBody
    @Override
    public void onClick(final View v) {
        try {
            // Combines the shared static part tjp with this listener as both this and target, and
            // v as the single argument.
            JoinPoint joinPoint = Factory.makeJP(tjp, this, this, v);

            CatalogueClickListenerClosure tempClosure = new CatalogueClickListenerClosure(new Object[]{this,v,joinPoint});
            // The closure is linked to the join point with the given int and handed to the advice,
            // so onClickBody runs only if and when the advice proceeds.
            AspectListener.aspectOf().onClickListener(tempClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    static final void onClickBody(CatalogueClickListener proxy, View view, JoinPoint joinPoint) {

        // The position is read at click time, so it reflects any move of the row since it was
        // bound.
        proxy.adapter.typeChangeListener.changeType(proxy.holder.getAdapterPosition());

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart tjp = null;
    static {
        Factory factory;
        tjp = (factory = new Factory("CatalogueAdapter.java", CatalogueClickListener.class))
                .makeSJP("method-execution",factory
                        .makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.exchange.adapter.CatalogueClickListener",
                                "android.view.View", "v", "", "void"), 66);
    }
}
