/*
 * Holds one click on the consumption-detail screen as a closure of activity, view and join point,
 * passed on to onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShoppingRecordsDetailActivity$AjcClosure1 extends AroundClosure {

    public ShoppingRecordsDetailActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the array given at construction in its fixed order, ignoring args.
        Object[] state = this.state;
        ShoppingRecordsDetailActivity.onClick_aroundBody0((ShoppingRecordsDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
