/*
 * Lets the click aspect resume PositionClickListener's real click body: run takes the listener,
 * clicked view and join point from state, in the order PositionClickListener.onClick stored them,
 * and calls onClick_aroundBody0, returning null.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PositionClickListener$AjcClosure1 extends AroundClosure
{
    public PositionClickListener$AjcClosure1(Object[] args)
    {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PositionClickListener clickListener = (PositionClickListener) state[0];
        View view = (View) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        PositionClickListener.onClick_aroundBody0(clickListener, view, thisJoinPoint);
        return null;
    }
}
