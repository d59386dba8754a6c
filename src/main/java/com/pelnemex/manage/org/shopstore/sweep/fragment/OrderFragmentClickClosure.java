/*
 * Holds the fragment, the view and the join point. When the around advice proceeds, run casts
 * state slots 0 to 2 back, calls OrderFragment.onClickAroundBody, and returns null.
 */
package com.pelnemex.manage.org.shopstore.sweep.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original click body when the around advice proceeds.
 */
public class OrderFragmentClickClosure extends AroundClosure {

    public OrderFragmentClickClosure(java.lang.Object[] state) {
        super(state);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        OrderFragment.onClickAroundBody((OrderFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
