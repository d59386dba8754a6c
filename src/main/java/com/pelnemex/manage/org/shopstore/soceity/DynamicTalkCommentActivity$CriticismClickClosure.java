package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * state holds {listener, view, join point}. run ignores its argument and calls onClick_aroundBody0
 * on CriticismClickListener.
 */
public class DynamicTalkCommentActivity$CriticismClickClosure extends AroundClosure {
    public DynamicTalkCommentActivity$CriticismClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        DynamicTalkCommentActivity$CriticismClickListener.onClick_aroundBody0((DynamicTalkCommentActivity$CriticismClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
