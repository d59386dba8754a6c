/*
 * Handles a tap on one row of NewTouliaoAdapter by passing the real work to AspectListener. The
 * real work is a call to the adapter's getMyHttpData for that row's item. onClick packs this
 * listener, the tapped view and a join point made from the class-load static part into a
 * CheckMakeNumberClickListener$AjcClosure1. When the aspect runs that closure, onClick_aroundBody0
 * is called with the same three values.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.NewTouLiaoModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CheckMakeNumberClickListener implements View.OnClickListener {
    /**
     * Built once by ajc$preClinit in the static initializer, so it is set before any instance
     * exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    
    final NewTouLiaoModel item;
    
    final NewTouliaoAdapter adapter;

    CheckMakeNumberClickListener(NewTouliaoAdapter adapter, NewTouLiaoModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewTouliaoAdapter.java", CheckMakeNumberClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouliaoAdapter$1", "android.view.View", "v", "", "void"), 58);
    }

    /**
     * The real click body. It is reached only through CheckMakeNumberClickListener$AjcClosure1 once
     * AspectListener lets the click proceed.
     */
    static final void onClick_aroundBody0(CheckMakeNumberClickListener listener, View v, JoinPoint jp) {
        listener.adapter.getMyHttpData(listener.item);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new CheckMakeNumberClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Throws e as it is: the cast to T is unchecked and erased, so a checked Throwable leaves
     * onClick without being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable e) throws T {
        throw (T) e;
    }
}
