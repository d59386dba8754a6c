/*
 * Closure that holds the listener, view and join point in its state array. When run, it ignores
 * its own arguments, calls GoodsInfoClickListener.handleClick with them and returns null.
 */
package com.pelnemex.manage.org.shopstore.exchange.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsInfoClickListenerClosure extends AroundClosure {
    public GoodsInfoClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GoodsInfoClickListener.handleClick((GoodsInfoClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
