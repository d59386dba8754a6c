/*
 * Handles the album button of the PHOTO_MODEL_3 popup. onClick builds a JoinPoint, wraps itself,
 * the view and that JoinPoint in a closure, and passes the closure to AspectListener's
 * onClickListener advice. The real body, onClick_aroundBody0, runs only when that advice runs the
 * closure. The body marks the popup's shared intent as an album pick and starts it.
 */
package com.pelnemex.manage.org.imageutil.popup;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EditAlbumClickListener implements View.OnClickListener {
    final PopBottomPhoto photo;
    /**
     * Built once in ajc$preClinit while the class initialises, then reused for the JoinPoint of
     * every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PopBottomPhoto.java", EditAlbumClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.popup.PopBottomPhoto$5", "android.view.View", "view", "", "void"), 109);
    }

    EditAlbumClickListener(PopBottomPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        // Each click gets a fresh JoinPoint, with this listener as both this and target and the
        // view as the only argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);

        try {
            AspectListener.aspectOf().onClickListener(new EditAlbumClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the advice leave onClick unchanged, even
            // though onClick declares none.
            throw rethrow(throwable);
        }
    }

    static final void onClick_aroundBody0(EditAlbumClickListener clickListener, View view, JoinPoint joinPoint) {
        // PIC_PHOTO overwrites any picType a camera click left on the same Intent.
        clickListener.photo.intent.putExtra("picType", PopBottomMenuMode.PIC_PHOTO);
        // This listener is only registered in PHOTO_MODEL_3, so the intent here targets
        // ImagePopEditActivity.
        clickListener.photo.context.startActivity(clickListener.photo.intent);
    }

    // rethrows checked throwables without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
