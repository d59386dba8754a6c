/*
 * Carries the click listener, the clicked view and the join point, in that order, so the advice
 * can run the click body later. run ignores its args, unpacks the state in that order and calls
 * onClickAroundBody.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShoppingDetailClickClosure extends AroundClosure {
    public ShoppingDetailClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoppingDetailClickListener.onClickAroundBody((ShoppingDetailClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
