/*
 * Closes the list activity when its back button is tapped, after the tap has passed through the
 * aspect library's click advice. The static initializer builds one join-point description. Each
 * onClick packs this listener, the view and a fresh join point into BackClickListener$AjcClosure1
 * and hands it to AspectListener. onClick_aroundBody0, which finishes the activity, is reached
 * only when that closure runs.
 */
package com.pelnemex.manage.org.shopstore.backdata;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The activity to finish, set once by the constructor.
     */
    final BackDataShowListActivity activity;

    static {
        ajc$preClinit();
    }

    BackClickListener(BackDataShowListActivity activity) {
        this.activity = activity;
    }

    static final void onClick_aroundBody0(BackClickListener listener, View view, JoinPoint point) {
        listener.activity.finish();
    }

    // Clicks are routed through the aspect library, which then runs onClick_aroundBody0
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The array order (listener, view, join point) must match the casts in
            // BackClickListener$AjcClosure1.run.
            AspectListener.aspectOf().onClickListener(new BackClickListener$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave onClick, which declares none; the
        // RuntimeException return type only lets the caller write throw rethrow(...).
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BackDataShowListActivity.java", BackClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.backdata.BackDataShowListActivity$1", "android.view.View", "v", "", "void"), 143);
    }
}
