/*
 * Holds the listener, the view and the join point for a shop type row click. When the aspect
 * proceeds, run passes state slots 0, 1 and 2 to
 * ShopTypeAdapterOnClickListener.onClick_aroundBody0 and returns null, because that method is
 * void.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopTypeAdapterOnClickListenerClosure extends AroundClosure {
    public ShopTypeAdapterOnClickListenerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopTypeAdapterOnClickListener.onClick_aroundBody0((ShopTypeAdapterOnClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
