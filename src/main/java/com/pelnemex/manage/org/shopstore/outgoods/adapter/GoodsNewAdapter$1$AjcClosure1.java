package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsNewAdapter$1$AjcClosure1 extends AroundClosure {
    public GoodsNewAdapter$1$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    /**
     * Unpacks the listener, clicked view and join point in the order GoodsNewAdapter$1.onClick
     * packed them.
     */
    public Object run(Object[] objArr) {
        GoodsNewAdapter$1.onClick_aroundBody0((GoodsNewAdapter$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
