package com.pelnemex.manage.org.shopstore.partner.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for PartnerAdapter$2. The state order must match the array built in onClick.
 */
public class PartnerAdapter$2$AjcClosure1 extends AroundClosure {
    public PartnerAdapter$2$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Runs the name-click body when the advice proceeds. Always returns null because onClick is
     * void.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PartnerAdapter$2.onClickBody((PartnerAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
