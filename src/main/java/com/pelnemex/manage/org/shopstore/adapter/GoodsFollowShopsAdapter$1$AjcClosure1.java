package com.pelnemex.manage.org.shopstore.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for the message click. When the aspect proceeds, it runs the real body with state
 * holding the listener, the view and the join point, in that order.
 */
public class GoodsFollowShopsAdapter$1$AjcClosure1 extends AroundClosure
                               {
    public GoodsFollowShopsAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        GoodsFollowShopsAdapter$1.onClick_aroundBody0((GoodsFollowShopsAdapter$1)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
