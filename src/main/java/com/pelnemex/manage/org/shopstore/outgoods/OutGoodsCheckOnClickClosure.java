/*
 * Around-closure carrying the activity, the clicked view and the join point; when the click aspect
 * runs it, it calls onClickAroundBody with them.
 */
package com.pelnemex.manage.org.shopstore.outgoods;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OutGoodsCheckOnClickClosure extends AroundClosure {
    public OutGoodsCheckOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OutGoodsCheckActivity.onClickAroundBody((OutGoodsCheckActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
