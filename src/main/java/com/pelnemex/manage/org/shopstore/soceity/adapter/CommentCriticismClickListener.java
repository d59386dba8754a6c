/*
 * Handles a tap on a comment's criticism icon by asking the adapter to send operation state "6".
 * The tap reaches that body only through AspectListener's around advice. A join-point descriptor
 * is built once when the class loads. Each click then wraps this listener, the view and a fresh
 * join point in a closure that the advice receives.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.soceity.model.CommentModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CommentCriticismClickListener implements View.OnClickListener {
    /**
     * Set by the static initializer before any instance can exist, so onClick never reads it as
     * null.
     */
    private static  JoinPoint.StaticPart ajc$tjp_0 = null;
    final  DynamicCommentAdapter adapter;
    final  CommentModel commentModel;
    final  DynamicCommentAdapter.DynamicCommentAdapterViewHolder holder;

    static {
        ajc$preClinit();
    }

    private static  void ajc$preClinit() {
        Factory factory = new Factory("DynamicCommentAdapter.java", CommentCriticismClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicCommentAdapter$2", "android.view.View", "v", "", "void"), 93);
    }

    CommentCriticismClickListener(DynamicCommentAdapter adapter, CommentModel commentModel, DynamicCommentAdapter.DynamicCommentAdapterViewHolder holder) {
        this.adapter = adapter;
        this.commentModel = commentModel;
        this.holder = holder;
    }

    static final  void onClick_aroundBody0(CommentCriticismClickListener clickListener, View v, JoinPoint joinPoint) {
        // Sends type "0" with the comment's message and user ids, leaving the message and
        // service-need arguments null. The holder is passed so the response can refresh this row's
        // icon and counts.
        clickListener.adapter.singleOperation("6", clickListener.commentModel.getMsgId(), "0", clickListener.commentModel.getUserId(), null, null, clickListener.holder, clickListener.commentModel);
    }

    // The click body runs through the aspect listener's around advice.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The closure's run method casts the state array by index, so the order here
            // (listener, view, join point) must match it.
            AspectListener.aspectOf().onClickListener(new CommentCriticismClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked or not. T is inferred as an unchecked type, so
     * onClick needs no throws clause, and this method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
