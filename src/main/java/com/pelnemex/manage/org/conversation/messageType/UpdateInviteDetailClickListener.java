/*
 * Handles a click that opens the invite detail dialog and then changes which controls the card
 * shows. onClick sends the click through AspectListener's around advice inside the paired closure.
 * When the closure proceeds, onClick_aroundBody0 shows an InviteEditDialog for the handler's
 * updateMessage and sets the visibility of four views held by the shared
 * UpdateInviteStatusHandler.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.conversation.dialog.InviteEditDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UpdateInviteDetailClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart ajc$tjp_0;

    final UpdateInviteStatusHandler handler;

    UpdateInviteDetailClickListener(UpdateInviteStatusHandler handler) {
        this.handler = handler;
    }

    /**
     * 查看邀请详情
     */
    static final void onClick_aroundBody0(UpdateInviteDetailClickListener listener, View view, JoinPoint joinPoint) {
        new InviteEditDialog(CirCleApplication.getIns(), listener.handler.updateMessage).show();
        // INVISIBLE rather than GONE keeps the space of the detail entry and the status layout, so
        // the rest of the card does not shift.
        listener.handler.showDetailView.setVisibility(View.INVISIBLE);
        listener.handler.hasLayout.setVisibility(View.INVISIBLE);
        // Dialog.show does not block, so these visibility changes take effect while the dialog is
        // already open.
        listener.handler.acceptOrRefuseLayout.setVisibility(View.VISIBLE);
        listener.handler.findImage.setVisibility(View.VISIBLE);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UpdateInviteMessageProvider.java", UpdateInviteDetailClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.UpdateInviteMessageProvider$2$1", "android.view.View", "v", "", "void"), 230);
    }

    static {
        // Runs once when the class loads, so ajc$tjp_0 is set before any onClick reads it.
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new UpdateInviteDetailClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不经包装地重新抛出切面中的异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
