/*
 * Handles the album button of the PHOTO_MODEL_1 popup. onClick builds a JoinPoint, wraps itself,
 * the view and that JoinPoint in a closure, and passes the closure to AspectListener's
 * onClickListener advice. The body, onClick_aroundBody0, runs only when that advice runs the
 * closure. Unlike the other modes, the body ignores the popup's intent. It opens ImagePickerUtil
 * for one required, cropped album image and hands the result to AlbumPickCallback, which
 * broadcasts the path under returnName.
 */
package com.pelnemex.manage.org.imageutil.popup;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.imagepicker.util.ImagePickerConfig;
import com.pelnemex.manage.org.imagepicker.util.ImagePickerUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleAlbumClickListener implements View.OnClickListener {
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
        Factory factory = new Factory("PopBottomPhoto.java", SingleAlbumClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.popup.PopBottomPhoto$1", "android.view.View", "view", "", "void"), 63);
    }

    SingleAlbumClickListener(PopBottomPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        // Each click gets a fresh JoinPoint, with this listener as both this and target and the
        // view as the only argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);

        try {
            AspectListener.aspectOf().onClickListener(new SingleAlbumClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the advice leave onClick unchanged, even
            // though onClick declares none.
            throw rethrow(throwable);
        }
    }

    static final void onClick_aroundBody0(SingleAlbumClickListener clickListener, View view, JoinPoint joinPoint) {
        // pickType PICKER_PHOTO here and PICKER_CAMERA on the camera button.
        // A choice is required, and the result goes to AlbumPickCallback.
        ImagePickerConfig pickerConfig = new ImagePickerConfig().setMaxCount(1).setPickType(ImagePickerConfig.PICKER_PHOTO).setIsCanNoChoose(false).setIsCut(true).setOnImagePickerListener(new AlbumPickCallback(clickListener));
        // The picker runs from the popup's context, so it opens on top of the screen that created
        // the menu.
        new ImagePickerUtil(clickListener.photo.context, pickerConfig).open();
    }

    // rethrows checked throwables without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
