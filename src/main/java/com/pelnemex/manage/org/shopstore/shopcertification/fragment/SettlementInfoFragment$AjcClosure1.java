/*
 * AspectJ around-closure that unpacks the fragment, clicked view and join point saved in its state
 * array and runs the real click body once the aspect proceeds.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettlementInfoFragment$AjcClosure1 extends AroundClosure {
    public SettlementInfoFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettlementInfoFragment.onClick_aroundBody0((SettlementInfoFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
