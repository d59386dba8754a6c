/*
 * Carries the listener, clicked view and join point as AroundClosure state; run casts state
 * entries 0, 1 and 2 back in that order, calls CriticismClickListener.handleClick and returns
 * null.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CriticismClickListenerAjcClosure extends AroundClosure {
    public CriticismClickListenerAjcClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CriticismClickListener.handleClick((CriticismClickListener)state[0],(View)state[1],(JoinPoint) state[2]);
        return null;
    }
}
