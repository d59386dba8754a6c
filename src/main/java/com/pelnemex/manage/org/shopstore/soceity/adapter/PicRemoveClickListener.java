/*
 * Handles a tap on a slot's remove button through the same AspectListener around-closure path as
 * PicClickListener, with PicRemoveClickListenerAjcClosure1 calling onClickBody. The body
 * overwrites the tapped entry with "0". It then has refreshView strip all "0" entries and append a
 * single add slot if fewer than six pictures remain.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PicRemoveClickListener implements View.OnClickListener {

    final DynamicAddPicAdapter adapter;
    /**
     * Keeps the holder rather than a position, so the index is read at tap time and stays correct
     * after earlier removals have shifted items.
     */
    final DynamicAddPicAdapter.DynamicAddPicAdapterViewHolder holder;

    PicRemoveClickListener(DynamicAddPicAdapter adapter, DynamicAddPicAdapter.DynamicAddPicAdapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DynamicAddPicAdapter.java", PicRemoveClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicAddPicAdapter$2", "android.view.View", "v", "", "void"), 67);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            Object[] objects = {this, view, joinPoint};
            AspectListener.aspectOf().onClickListener(new PicRemoveClickListenerAjcClosure1(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the aspect, checked ones included, escape onClick, which
            // cannot declare them.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Example: with [a, b, c, 0], removing b gives [a, 0, c, 0]; refreshView strips it to [a, c]
     * and appends the add slot, giving [a, c, 0].
     */
    final static void onClickBody(PicRemoveClickListener p, View view, JoinPoint joinPoint) {
        p.adapter.pictureUrlArrayList.set(p.holder.getAdapterPosition(), "0");
        p.adapter.refreshView();
    }

}
