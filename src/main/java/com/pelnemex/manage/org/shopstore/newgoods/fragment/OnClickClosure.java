/*
 * Holds the fragment, the clicked view and the join point, and replays the click into
 * GoodsInfoFragment.handleOnClick when the aspect runs it.
 */
package com.pelnemex.manage.org.shopstore.newgoods.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads state in the order onClick built it.
        GoodsInfoFragment target = (GoodsInfoFragment) this.state[0];
        View v = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        GoodsInfoFragment.handleOnClick(target, v, joinPoint);
        return null;
    }
}
