/*
 * Opens a WebActivity's share popup on click, routed through AspectListener. onClick builds a join
 * point and a closure holding this listener, the view and that join point, then hands the closure
 * to the aspect's click handler. The popup body runs only when that closure's run() is called. The
 * popup is built once per activity and reused on later clicks.
 */
package com.pelnemex.manage.org.web;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.circle.view.popup.PopShare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShareClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final WebActivity activity;

    static {
        // Fills ajc$tjp_0 when the class loads, before any onClick can read it.
        ajc$preClinit();
    }

    ShareClickListener(WebActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WebActivity.java", ShareClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.web.WebActivity$1", "android.view.View", "view", "", "void"), 53);
    }

    static final void onClick_aroundBody0(ShareClickListener clickListener, View view, JoinPoint joinPoint) {
        // shareModel is handed over only when the popup is created. A later change to
        // activity.shareModel does not reach an existing popup.
        if (clickListener.activity.popShare == null) {
            clickListener.activity.popShare = new PopShare(clickListener.activity.baseContext);
            clickListener.activity.popShare.setShareModel(clickListener.activity.shareModel);
        }
        clickListener.activity.popShare.show(clickListener.activity.titleLayout);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener.aspectOf().onClickListener(new ShareClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable object is the one thrown.
        throw (T) thrown;
    }
}
