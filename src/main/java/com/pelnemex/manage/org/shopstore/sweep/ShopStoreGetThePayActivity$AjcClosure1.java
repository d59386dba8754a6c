/*
 * Holds the activity, clicked view and join point captured by ShopStoreGetThePayActivity.onClick;
 * when the aspect proceeds, run passes them to onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.sweep;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopStoreGetThePayActivity$AjcClosure1 extends AroundClosure {
    public ShopStoreGetThePayActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopStoreGetThePayActivity.onClick_aroundBody0((ShopStoreGetThePayActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
