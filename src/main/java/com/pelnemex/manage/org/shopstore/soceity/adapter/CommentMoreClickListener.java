/*
 * Handles a tap on a comment's "more" icon by asking the hosting activity to show its dialog for
 * the comment's author. As with the other comment listeners, the click goes through
 * AspectListener's around advice. It uses a join-point descriptor built once when the class loads,
 * plus a per-click closure that carries this listener, the view and the join point.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.soceity.DynamicTalkCommentActivity;
import com.pelnemex.manage.org.shopstore.soceity.model.CommentModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CommentMoreClickListener implements View.OnClickListener {
    /**
     * Set by the static initializer before any instance can exist, so onClick never reads it as
     * null.
     */
    private static  JoinPoint.StaticPart ajc$tjp_0 = null;
    final  DynamicCommentAdapter adapter;
    final  CommentModel commentModel;

    static {
        ajc$preClinit();
    }

    private static  void ajc$preClinit() {
        Factory factory = new Factory("DynamicCommentAdapter.java", CommentMoreClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicCommentAdapter$4", "android.view.View", "v", "", "void"), 107);
    }

    CommentMoreClickListener(DynamicCommentAdapter adapter, CommentModel commentModel) {
        this.adapter = adapter;
        this.commentModel = commentModel;
    }

    /**
     * The adapter's context must be a DynamicTalkCommentActivity; any other context makes this
     * cast throw ClassCastException.
     */
    static final  void onClick_aroundBody0(CommentMoreClickListener clickListener, View v, JoinPoint joinPoint) {
        ((DynamicTalkCommentActivity) clickListener.adapter.context).showBlackDialog(clickListener.commentModel.getUserId());
    }

    // The click body runs through the aspect listener's around advice.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The closure's run method casts the state array by index, so the order here
            // (listener, view, join point) must match it.
            AspectListener.aspectOf().onClickListener(new CommentMoreClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked or not, without declaring it, and never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
