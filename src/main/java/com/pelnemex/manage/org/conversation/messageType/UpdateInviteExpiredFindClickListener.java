/*
 * Shows the invite edit dialog when the find control on an expired invite is clicked. The click
 * goes first to AspectListener's around advice, which gets a closure holding this listener, the
 * view and a new join point. If the advice proceeds, onClick_aroundBody0 builds an
 * InviteEditDialog from the application instance and the handler's updateMessage. The card's views
 * stay as they are.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.conversation.dialog.InviteEditDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UpdateInviteExpiredFindClickListener implements View.OnClickListener {

    /**
     * One static part per class, filled by ajc$preClinit during class loading.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    final UpdateInviteStatusHandler handler;

    UpdateInviteExpiredFindClickListener(UpdateInviteStatusHandler handler) {
        this.handler = handler;
    }

    static final void onClick_aroundBody0(UpdateInviteExpiredFindClickListener listener, View v, JoinPoint joinPoint) {
        // The dialog gets the application object as its context, and the message from the handler
        // as it stands at the time of the click.
        new InviteEditDialog(CirCleApplication.getIns(), listener.handler.updateMessage).show();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UpdateInviteMessageProvider.java", UpdateInviteExpiredFindClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.UpdateInviteMessageProvider$2$7", "android.view.View", "v", "", "void"), 292);
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is passed as both this and target, with the clicked view as the only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new UpdateInviteExpiredFindClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不经包装地重新抛出切面中的异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
