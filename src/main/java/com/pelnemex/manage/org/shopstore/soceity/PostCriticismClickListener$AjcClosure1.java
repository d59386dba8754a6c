package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * state holds {listener, view, join point}. run ignores its argument and calls onClick_aroundBody0
 * on PostCriticismClickListener.
 */
public class PostCriticismClickListener$AjcClosure1 extends AroundClosure {
    public PostCriticismClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostCriticismClickListener.onClick_aroundBody0((PostCriticismClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
