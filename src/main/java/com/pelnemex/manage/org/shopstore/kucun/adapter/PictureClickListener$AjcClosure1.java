/*
 * Lets the click aspect resume PictureClickListener's real click body: run takes the listener,
 * clicked view and join point from state, in the order PictureClickListener.onClick stored them,
 * and calls onClick_aroundBody0, returning null.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PictureClickListener$AjcClosure1 extends AroundClosure
{
    public PictureClickListener$AjcClosure1(Object[] args)
    {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PictureClickListener clickListener = (PictureClickListener) state[0];
        View view = (View) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        PictureClickListener.onClick_aroundBody0(clickListener, view, thisJoinPoint);
        return null;
    }
}
