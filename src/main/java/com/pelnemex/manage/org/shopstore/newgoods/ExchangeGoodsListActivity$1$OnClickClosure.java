package com.pelnemex.manage.org.shopstore.newgoods;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * run unpacks the listener, view and join point from state and calls onClickAround with them.
 */
public class ExchangeGoodsListActivity$1$OnClickClosure extends AroundClosure {
    public ExchangeGoodsListActivity$1$OnClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ExchangeGoodsListActivity$1.onClickAround((ExchangeGoodsListActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
