/*
 * Forwards a tap on a time row's delete icon to the fragment held by ShopSelectTimeAdapter,
 * passing the row's current adapter position. Like the other click listeners here, onClick does
 * not call performClick directly. It wraps the tap in an AspectJ join point and a closure, which
 * it passes to AspectListener's onClickListener advice.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DeleteTimeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        init();
    }

    private static void init() {
        Factory factory = new Factory("ShopSelectTimeAdapter.java", DeleteTimeClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.shopcertification.adapter.ShopSelectTimeAdapter$3", "android.view.View", "v", "", "void"), 71);
    }

    final ShopSelectTimeAdapter adapter;
    /**
     * The listener keeps the holder rather than a bound index, so the position is read at tap time
     * and follows rows that have moved since binding.
     */
    final ShopSelectTimeAdapter.ShopSelectTimeAdapterViewHolder holder;

    DeleteTimeClickListener(ShopSelectTimeAdapter adapter, ShopSelectTimeAdapter.ShopSelectTimeAdapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    static final void performClick(DeleteTimeClickListener listener, View view, JoinPoint joinPoint) {
        listener.adapter.basicInfoFragment.ForShowToResult(listener.holder.getAdapterPosition());
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf()
                    .onClickListener(new DeleteTimeClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The generic cast in sneakyThrow lets checked throwables from the advice leave
            // onClick, whose signature cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
