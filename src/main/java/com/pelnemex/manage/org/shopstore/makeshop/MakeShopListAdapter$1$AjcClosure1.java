package com.pelnemex.manage.org.shopstore.makeshop;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MakeShopListAdapter$1$AjcClosure1 extends AroundClosure {
    public MakeShopListAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * state holds the listener, the view and the join point, in that order. This runs the click
     * body with them and returns null.
     */
    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        MakeShopListAdapter$1.onClick_aroundBody0((MakeShopListAdapter$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
