package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FoldClickListener$AjcClosure1 extends AroundClosure {
    public FoldClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Unpacks the listener, clicked view and join point in the order FoldClickListener.onClick
     * packed them.
     */
    public Object run(Object[] args) {
        FoldClickListener.onClick_aroundBody0((FoldClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
