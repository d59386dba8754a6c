package com.pelnemex.manage.org.shopstore.supplier.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the click arguments for PhoneClickListener so the aspect can run the click body
 * later.
 */
public class PhoneClickListener$AjcClosure1 extends AroundClosure {
    public PhoneClickListener$AjcClosure1(Object[] args) {
        super(args);
    }



    @Override
    public Object run(Object[] args) {
        // The order matches what onClick stored: listener, view, join point. The args parameter is
        // not used.
        Object[] state = this.state;
        PhoneClickListener.onClickAround((PhoneClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
