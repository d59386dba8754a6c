/*
 * Keeps the activity, the clicked view and the join point in state, in that order, and when run
 * passes them to ShopStoreGetPayActivity.onClick_aroundBody0, returning null.
 */
package com.pelnemex.manage.org.shopstore;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopStoreGetPayActivity$AjcClosure1 extends AroundClosure {
    public ShopStoreGetPayActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopStoreGetPayActivity.onClick_aroundBody0((ShopStoreGetPayActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
