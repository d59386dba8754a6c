/*
 * Asks for confirmation before deleting the image on screen. The click goes through the
 * AspectListener aspect as a DeleteClickListenerClosure. Its body opens a bottom popup menu whose
 * first button gets a ConfirmDeleteListener, and that listener does the deletion.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.circle.view.popup.PopBottomMenu;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DeleteClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    DeleteClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Filled by ajc$preClinit in the static block, before any click can read it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    static {
        ajc$preClinit();
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            DeleteClickListenerClosure arround = new DeleteClickListenerClosure(new Object[]{this, v, joinPoint});
            AspectListener.aspectOf().onClickListener(arround.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(DeleteClickListener deleteClickListener, View v, JoinPoint joinPoint) {
        // The confirm listener reaches the activity through this listener's activity field, which
        // is why it is given this listener rather than the activity.
        PopBottomMenu menu = new PopBottomMenu(deleteClickListener.activity);
        menu.setTitle("确定删除?", 0, 0).setFirstBtn("删除", 0, new ConfirmDeleteListener(deleteClickListener)).show(v);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImagePagerActivity.java", DeleteClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.show.ImagePagerActivity$2", "android.view.View", "v", "", "void"), 70);
    }

    // Rethrows the aspect's exception unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
