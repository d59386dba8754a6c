package com.pelnemex.manage.org.shopstore.partner.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for NameClickListener. The state order must match the array built in onClick.
 */
public class NameClickListener$AjcClosure1 extends AroundClosure {
    public NameClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Runs the name-click body when the advice proceeds. Always returns null because onClick is
     * void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        NameClickListener.onClickBody((NameClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
