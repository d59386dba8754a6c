package com.pelnemex.manage.org.shopstore.sweep;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the confirm button's click. Its state holds listener, view and join point in
 * that order, matching onClick's array.
 */
public class ShopStoreGetThePayActivity$3$AjcClosure1 extends AroundClosure {
    public ShopStoreGetThePayActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored; the state captured at construction is used instead.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopStoreGetThePayActivity$3.onClick_aroundBody0((ShopStoreGetThePayActivity$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
