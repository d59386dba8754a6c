package com.pelnemex.manage.org.shopstore.partner.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for PhoneClickListener. The state array order (listener, view, join point) must
 * match how onClick builds it.
 */
public class PhoneClickListener$AjcClosure1 extends AroundClosure {
    public PhoneClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Runs the real click body when the advice proceeds. Always returns null because onClick is
     * void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhoneClickListener.onClickBody((PhoneClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
