/*
 * Closure handed to AspectListener's around advice: run unpacks the fragment, view and join point
 * from its state array and calls the fragment's real click body, returning null.
 */
package com.pelnemex.manage.org.shopstore.newgoods.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsExchangeFragment$AjcClosure1 extends AroundClosure {

    public GoodsExchangeFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        GoodsExchangeFragment.onClick_aroundBody0((GoodsExchangeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
