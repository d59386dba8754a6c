package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * state holds {listener, view, join point}. run ignores its argument and calls onClick_aroundBody0
 * on PraiseClickListener.
 */
public class DynamicTalkCommentActivity$PraiseClickClosure extends AroundClosure {
    public DynamicTalkCommentActivity$PraiseClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        DynamicTalkCommentActivity$PraiseClickListener.onClick_aroundBody0((DynamicTalkCommentActivity$PraiseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
