package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.conversation.dialog.InviteEditDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for findImage when the status is "2". It opens the invite editor and leaves the card's
 * layout unchanged.
 */
class UpdateInviteMessageProvider$2$2 implements View.OnClickListener {

    private static JoinPoint.StaticPart ajc$tjp_0;

    final UpdateInviteMessageProvider$2 this$0;

    UpdateInviteMessageProvider$2$2(UpdateInviteMessageProvider$2 this$0) {
        this.this$0 = this$0;
    }

    static final void onClick_aroundBody0(UpdateInviteMessageProvider$2$2 listener, View v, JoinPoint joinPoint) {
        InviteEditDialog editDialog = new InviteEditDialog(CirCleApplication.getIns(), listener.this$0.val$updateMessage);
        editDialog.show();
    }

    /**
     * Runs once from the static initializer, so all clicks share one static join point.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("UpdateInviteMessageProvider.java", UpdateInviteMessageProvider$2$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.UpdateInviteMessageProvider$2$2", "android.view.View", "v", "", "void"), 241);
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener aspectOf = AspectListener.aspectOf();
            // The editor opens only if the around advice proceeds with this closure.
            aspectOf.onClickListener(new UpdateInviteMessageProvider$2$2$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不经包装地重新抛出切面中的异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
