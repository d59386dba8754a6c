/*
 * Routes a click on an invite card through the AspectListener around advice and, once the closure
 * proceeds, answers the invite with "1" through UpdateInviteMessageProvider.answerTheInvite.
 * onClick builds a runtime join point, packs this listener, the view and that join point into the
 * paired closure, and passes it to the advice. The nine view and data references are read from the
 * shared UpdateInviteStatusHandler at click time, not copied at construction.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UpdateInviteAcceptClickListener implements View.OnClickListener {

    /**
     * Static join point part for every instance, set once by the static initializer before any
     * click arrives.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    final UpdateInviteStatusHandler handler;

    UpdateInviteAcceptClickListener(UpdateInviteStatusHandler handler) {
        this.handler = handler;
    }

    /**
     * Reached only through the closure's run; the join point argument is not read here.
     */
    static final void onClick_aroundBody0(UpdateInviteAcceptClickListener listener, View v, JoinPoint joinPoint) {
        // Sends "1" with the views captured by the handler. The card changes only after the
        // server replies.
        UpdateInviteMessageProvider.answerTheInvite("1", listener.handler.updateMessage, listener.handler.info, listener.handler.showDetailView, listener.handler.hasLayout, listener.handler.acceptOrRefuseLayout, listener.handler.findImage, listener.handler.acceptView, listener.handler.refuseView, listener.handler.hasAcceptView);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UpdateInviteMessageProvider.java", UpdateInviteAcceptClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.UpdateInviteMessageProvider$2$3", "android.view.View", "v", "", "void"), 247);
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new UpdateInviteAcceptClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不经包装地重新抛出切面中的异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables leave onClick
        // without a throws clause.
        throw (T) throwable;
    }
}
