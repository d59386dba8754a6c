/*
 * Handles a tap on a picture slot by passing it to AspectListener's onClickListener as an AspectJ
 * around closure, so the aspect controls whether the real body runs. onClick packs itself, the
 * view and a join point into PicClickListenerAjcClosure1, whose run calls onClickBody.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PicClickListener implements View.OnClickListener {
    final DynamicAddPicAdapter adapter;
    /**
     * Captured when the item was bound; it is not re-read at tap time.
     */
    final int position;

    PicClickListener(DynamicAddPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Built once by ajc$preClinit in the static initialiser, so it is already set when onClick
     * calls makeJP.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DynamicAddPicAdapter.java", PicClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicAddPicAdapter$1", "android.view.View", "v", "", "void"), 60);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            Object[] objects = {this, view, joinPoint};
            AspectListener.aspectOf().onClickListener(new PicClickListenerAjcClosure1(objects).linkClosureAndJoinPoint(69648));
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
     * Opens the picker first, then stores this slot's index in the adapter's pos.
     */
    final static void onClickBody(PicClickListener p, View view, JoinPoint joinPoint) {
        p.adapter.selectPicture();
        p.adapter.setPos(p.position);
    }
}
