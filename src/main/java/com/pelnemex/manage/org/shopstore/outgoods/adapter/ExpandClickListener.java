/*
 * Click listener for a goods row's expand button, which swaps the row from its folded layout to
 * its expanded one. Each instance holds one row's view holder, so it acts on that row's views
 * whichever item the row currently shows. onClick routes the body through AspectListener and a
 * closure, the same way FoldClickListener does.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ExpandClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    final GoodsNewAdapter adapter;


    final GoodsNewAdapter.Viewholder viewholder;
    static {
        preClinit();
    }
    private static void preClinit() {
        Factory factory = new Factory("GoodsNewAdapter.java",ExpandClickListener.class);
        // The signature names GoodsNewAdapter$1, so the advice sees this click under that name
        // rather than ExpandClickListener.
        joinPointStaticPart = factory.makeSJP("method-execution",factory.
                makeMethodSig("1","onClick",
                "com.pelnemex.manage.org.shopstore.outgoods.adapter.GoodsNewAdapter$1","android.view.View",
                "v","","void"),64);
    }
    ExpandClickListener(GoodsNewAdapter adapter,GoodsNewAdapter.Viewholder viewholder)
    {
        this.adapter = adapter;
        this.viewholder = viewholder;
    }



    /**
     * GONE, unlike INVISIBLE, frees the folded part's space so only the expanded part takes room.
     */
    final static void onClick_aroundBody0(ExpandClickListener listener, View view, JoinPoint point){
        listener.viewholder.tm_goods_item_close.setVisibility(View.GONE);
        listener.viewholder.tm_goods_item_open.setVisibility(View.VISIBLE);
    }



    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(new ExpandClickListener$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
