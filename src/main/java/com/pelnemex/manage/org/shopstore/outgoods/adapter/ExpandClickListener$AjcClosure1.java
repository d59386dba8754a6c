package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExpandClickListener$AjcClosure1 extends AroundClosure {
    public ExpandClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Unpacks the listener, clicked view and join point in the order ExpandClickListener.onClick
     * packed them.
     */
    public Object run(Object[] args) {
        ExpandClickListener.onClick_aroundBody0((ExpandClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
