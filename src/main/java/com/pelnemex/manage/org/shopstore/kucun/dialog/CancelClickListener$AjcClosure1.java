package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the click aspect runs to reach CancelClickListener.onClickImpl. state holds the
 * listener, view and join point in that order.
 */
public class CancelClickListener$AjcClosure1 extends AroundClosure {
    public CancelClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.onClickImpl((CancelClickListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
