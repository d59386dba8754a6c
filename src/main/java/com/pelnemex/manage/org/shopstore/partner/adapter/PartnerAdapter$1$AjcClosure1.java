package com.pelnemex.manage.org.shopstore.partner.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for PartnerAdapter$1. The state array order (listener, view, join point) must
 * match how onClick builds it.
 */
public class PartnerAdapter$1$AjcClosure1 extends AroundClosure {
    public PartnerAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Runs the real click body when the advice proceeds. Always returns null because onClick is
     * void.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PartnerAdapter$1.onClickBody((PartnerAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
