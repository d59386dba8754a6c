package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * state holds {listener, view, join point}. run ignores its argument and calls onClick_aroundBody0
 * on FollowClickListener.
 */
public class DynamicTalkCommentActivity$FollowClickClosure extends AroundClosure {
    public DynamicTalkCommentActivity$FollowClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        DynamicTalkCommentActivity$FollowClickListener.onClick_aroundBody0((DynamicTalkCommentActivity$FollowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
