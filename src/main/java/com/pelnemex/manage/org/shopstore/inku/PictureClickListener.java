/*
 * Opens the picture selector when the add-picture view is tapped, but only after the tap has
 * passed through AspectListener. onClick builds a JoinPoint from the static part and packs this
 * listener, the view and that join point into a closure for AspectListener.onClickListener.
 * onClick_aroundBody0 holds the real body, which calls selectPicture on the activity. The static
 * part is built once, when the class is initialised.
 */
package com.pelnemex.manage.org.shopstore.inku;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PictureClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ShopStoreInKuActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopStoreInKuActivity.java", PictureClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.inku.ShopStoreInKuActivity$3", "android.view.View", "v", "", "void"), 166);
    }

    PictureClickListener(ShopStoreInKuActivity activity) {
        this.activity = activity;
    }

    /**
     * This is reached through PictureClickListener$AjcClosure1.run, so the selector opens only
     * when the advice lets the call go on.
     */
    static final void onClick_aroundBody0(PictureClickListener listener, View v, JoinPoint thisJoinPoint) {
        listener.activity.selectPicture();
    }

    @Override
    public void onClick(View v) {
        try {
            // The element order in the array is what PictureClickListener$AjcClosure1.run unpacks.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new PictureClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice leave onClick as the same object, not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
