/*
 * Holds the click listener, view and join point for one click and, when run, calls the listener's
 * real click body with them.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNewShopCarPchAdapterOnClickClosure extends AroundClosure {
    
    public MyNewShopCarPchAdapterOnClickClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        // The args parameter is ignored; the order of state (listener, view, join point) must
        // match the array built in the listener's onClick.
        java.lang.Object[] state = this.state;
        MyNewShopCarPchAdapterOnClickListener.onClickAroundBody0((MyNewShopCarPchAdapterOnClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null because the wrapped click body is void.
        return null;
    }
    
}
