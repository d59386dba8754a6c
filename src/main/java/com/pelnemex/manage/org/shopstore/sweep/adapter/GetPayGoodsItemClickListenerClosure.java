/*
 * Holds the listener, the view and the join point. When the around advice proceeds, run casts
 * state slots 0 to 2 back to those types, calls GetPayGoodsItemClickListener.onClickAroundBody,
 * and returns null because that body returns nothing.
 */
package com.pelnemex.manage.org.shopstore.sweep.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original click body when the around advice proceeds.
 */
public class GetPayGoodsItemClickListenerClosure extends AroundClosure {

    public GetPayGoodsItemClickListenerClosure(java.lang.Object[] state) {
        super(state);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        GetPayGoodsItemClickListener.onClickAroundBody((GetPayGoodsItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
