/*
 * Carries a store row click into AspectJ around advice. run ignores its parameter, unpacks the
 * stored state in the listener's order and calls ShopItemClickListener.onClickBody, then returns
 * null for the void click.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopItemClickListenerClosure extends AroundClosure {
    public ShopItemClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopItemClickListener.onClickBody((ShopItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
