/*
 * A click listener for a tile's remove button. Each click builds an AspectJ join point and passes
 * a closure to AspectListener's onClickListener advice. When the advice proceeds,
 * onClick_aroundBody0 marks the clicked entry as the "0" add-tile marker. It then calls
 * refreshView, which drops every marker, appends one add tile if room remains and rebinds all
 * rows. The remove button is hidden on the add tile, so in practice only picture entries are
 * cleared.
 */
package com.pelnemex.manage.org.appraise;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Click handling is routed through the AspectListener around-advice
class RemovePicClickListener implements View.OnClickListener {

    /**
     * Filled once by initJoinPoints in the static initializer and reused for every click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    final AddAppraisePicAdapter adapter;
    final AddAppraisePicAdapter.DynamicAddPicAdapterViewHolder holder;

    static {
        RemovePicClickListener.initJoinPoints();
    }

    /**
     * getAdapterPosition is read at click time, so the entry removed is the tile's current
     * position, not the one it had when bound. For example, removing index 0 from ["a","b","0"]
     * gives ["0","b","0"], which refreshView turns into ["b","0"].
     */
    static final void onClick_aroundBody0(RemovePicClickListener clickListener, View view, JoinPoint joinPoint) {
        clickListener.adapter.pictureUrlArrayList.set(clickListener.holder.getAdapterPosition(), "0");
        clickListener.adapter.refreshView();
    }

    private static void initJoinPoints() {
        // The signature strings describe onClick(View) returning void for advice that inspects the
        // join point.
        Factory factory = new Factory("AddAppraisePicAdapter.java", RemovePicClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.appraise.AddAppraisePicAdapter$2", "android.view.View", "v", "", "void"), 55);
    }

    RemovePicClickListener(AddAppraisePicAdapter adapter, AddAppraisePicAdapter.DynamicAddPicAdapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            // The order must match the indexes RemovePicClickListener$AjcClosure1.run reads.
            // The removal happens only if the aspect proceeds with the closure.
            AspectListener.aspectOf().onClickListener(new RemovePicClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the outer throw only closes the catch block, so
            // throwables reach the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
