package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * state holds {listener, view, join point}. run ignores its argument and calls onClick_aroundBody0
 * on MoreClickListener.
 */
public class DynamicTalkCommentActivity$MoreClickClosure extends AroundClosure {
    public DynamicTalkCommentActivity$MoreClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        DynamicTalkCommentActivity$MoreClickListener.onClick_aroundBody0((DynamicTalkCommentActivity$MoreClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
