package com.pelnemex.manage.org.shopstore.shopcertification.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs performClick for the aspect. state holds listener, view and join point in the order onClick
 * packs them.
 */
public class ShopOpenDayAdapter$2$AjcClosure1 extends AroundClosure {
    public ShopOpenDayAdapter$2$AjcClosure1(Object[] args){super(args);}

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[]) this.state;
        ShopOpenDayAdapter$2.performClick((ShopOpenDayAdapter$2) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
