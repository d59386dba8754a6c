/*
 * Row click listener for ExchangeGoodsItemAdapter whose click runs inside AspectJ around advice
 * from AspectListener. onClick builds a join point from the static part prepared when the class
 * loads. It then packs itself, the view and that join point into a
 * SelectItemClickListener$AjcClosure1 and passes it to the aspect. When the advice proceeds, the
 * closure calls onClick_aroundBody0, which records the clicked row and rebinds the list.
 */
package com.pelnemex.manage.org.shopstore.newgoods.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectItemClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution join point, filled once by ajc$preClinit in the
     * static initializer before any click reads it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ExchangeGoodsItemAdapter adapter;
    final ExchangeGoodsItemAdapter.ExchangeGoodsItemAdapterViewHolder holder;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ExchangeGoodsItemAdapter.java", SelectItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.newgoods.adapter.ExchangeGoodsItemAdapter$1", "android.view.View", "v", "", "void"), 45);
    }

    SelectItemClickListener(ExchangeGoodsItemAdapter adapter, ExchangeGoodsItemAdapter.ExchangeGoodsItemAdapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    static final void onClick_aroundBody0(SelectItemClickListener clickListener, View view, JoinPoint joinPoint) {
        // getAdapterPosition gives the row's current index; notifyDataSetChanged then rebinds
        // every row so the old highlight clears and the new one appears.
        clickListener.adapter.pos = clickListener.holder.getAdapterPosition();
        clickListener.adapter.notifyDataSetChanged();
    }

    // Click handling is routed through AspectListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The real click body runs only if the aspect's advice proceeds the closure; the
            // advice may also skip it.
            AspectListener.aspectOf().onClickListener(new SelectItemClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The unchecked generic cast lets a checked Throwable from the advice escape unchanged without
     * being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
