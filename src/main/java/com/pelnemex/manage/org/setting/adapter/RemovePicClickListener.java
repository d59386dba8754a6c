/*
 * Click handler for a slot's remove button, which hands its body to the AspectListener advice
 * through a closure. The body replaces the slot's entry with "0" and calls refreshView.
 * refreshView strips every "0" and appends one at the end, so the picture disappears and the add
 * slot is restored. The holder is kept so the slot position is read when the click happens.
 */
package com.pelnemex.manage.org.setting.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RemovePicClickListener implements View.OnClickListener {
    final FeedBackAddPicAdapter adapter;
    /**
     * Holder the button belongs to. Its position is read at click time, which accounts for any
     * shifts since binding.
     */
    final FeedBackAddPicAdapter.FeedBackAddPicAdapterViewHolder holder;

    RemovePicClickListener(FeedBackAddPicAdapter adapter, FeedBackAddPicAdapter.FeedBackAddPicAdapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // the click is routed through the AspectListener aspect, which runs the body via the closure
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            AspectListener.aspectOf().onClickListener(new RemovePicClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * For example, ["a","b","c","d"] with the button at position 1 gives ["a","0","c","d"], and
     * refreshView turns that into ["a","c","d","0"].
     */
    static void onClickAroundBody0(RemovePicClickListener listener, View v, JoinPoint joinPoint) {
        listener.adapter.picArrayList.set(listener.holder.getAdapterPosition(), "0");
        listener.adapter.refreshView();
    }

    /**
     * Lets checked Throwables from the advice leave onClick without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        preClinit();
    }

    /**
     * Builds, once per class load, the static join point part that every onClick reuses.
     */
    private static void preClinit() {
        Factory factory = new Factory("FeedBackAddPicAdapter.java", RemovePicClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.setting.adapter.FeedBackAddPicAdapter$2", "android.view.View", "v", "", "void"), 51);
    }
}
