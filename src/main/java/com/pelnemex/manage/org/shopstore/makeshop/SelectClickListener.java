/*
 * Handles a row click for MakeShopListAdapter by sending the row's model to the hosting activity.
 * onClick does not run that body directly. It builds an AspectJ join point and wraps the body in a
 * closure, and AspectListener's onClickListener advice decides whether and when the body runs. The
 * join point description is created once, in the static initialiser, before any click.
 */
package com.pelnemex.manage.org.shopstore.makeshop;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.TLMethodFragmentModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MakeShopListAdapter adapter;
    final TLMethodFragmentModel model;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MakeShopListAdapter.java", SelectClickListener.class);
        // Describes the click as a method-execution join point of onClick taking a View; every
        // click reuses this static part.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.makeshop.MakeShopListAdapter$1", "android.view.View", "v", "", "void"), 44);
    }

    SelectClickListener(MakeShopListAdapter adapter, TLMethodFragmentModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    /**
     * Casts the adapter's context to MakeShopLIstActivity2, so a ClassCastException follows if the
     * adapter was created with any other context.
     */
    static final void onClick_aroundBody0(SelectClickListener listener, View view, JoinPoint joinPoint) {
        ((MakeShopLIstActivity2) listener.adapter.mContext).setSelectData(listener.model);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The advice receives the closure instead of the listener; the body runs only if the
            // advice proceeds with it.
            AspectListener.aspectOf().onClickListener(new SelectClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the advice or the body throws propagates unchanged, checked or not, because
            // onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it in a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
