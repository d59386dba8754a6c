/*
 * Handles the confirm button of the delete menu: it removes the page being viewed from the shared
 * selected-image list, then refreshes the pager or closes it. As with the other click listeners,
 * onClick hands a ConfirmDeleteListenerClosure to the AspectListener aspect, and the work happens
 * in onClickBody.
 */
package com.pelnemex.manage.org.show;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.imageutil.utils.ImageMoreValue;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteClickListener deleteListener;

    ConfirmDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            ConfirmDeleteListenerClosure arround = new ConfirmDeleteListenerClosure(new Object[]{this, view, joinPoint});
            AspectListener.aspectOf().onClickListener(arround.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Example: with three selected paths and page 1 showing, the second path is removed and two
     * remain, so the adapter is refreshed. Deleting the only remaining path finishes the activity
     * instead.
     */
    static final void onClickBody(ConfirmDeleteListener confirmDeleteListener, View view, JoinPoint joinPoint) {

        confirmDeleteListener.deleteListener.activity.sendBroadcast(new Intent("photoLoad"));
        int currentItem = confirmDeleteListener.deleteListener.activity.mPager.getCurrentItem();
        // currentItem is an int, so this remove call drops by index, and the pager position must
        // still line up with the list position.
        ImageMoreValue.selectPath.remove(currentItem);
        if (ImageMoreValue.selectPath.size() == 0) {
            confirmDeleteListener.deleteListener.activity.finish();
        } else {
            // The adapter keeps its own copy of the list, so without this call it would go on
            // showing the removed image.
            confirmDeleteListener.deleteListener.activity.mAdapter.update(ImageMoreValue.selectPath);
        }

    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImagePagerActivity.java", ConfirmDeleteListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.show.ImagePagerActivity$2$1", "android.view.View", "view", "", "void"), 75);
    }

    // Rethrows the aspect's exception unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }


}
