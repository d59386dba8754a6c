/*
 * Holds one BusinessInfoFragment click so the click aspect can run its real body: run unpacks
 * state as fragment, view and join point, the order onClick packs them, then calls
 * onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * OnClickListener的切面方法
 */

public class BusinessInfoFragment$AjcClosure1 extends AroundClosure {

    public BusinessInfoFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BusinessInfoFragment fragment = (BusinessInfoFragment) this.state[0];
        View v = (View) this.state[1];
        BusinessInfoFragment.onClick_aroundBody0(fragment,v,(JoinPoint)this.state[2]);
        return null;
    }

}
