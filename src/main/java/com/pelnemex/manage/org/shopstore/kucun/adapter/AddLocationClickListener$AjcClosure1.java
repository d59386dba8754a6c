/*
 * Lets the click aspect resume AddLocationClickListener's real click body: the advice receives
 * this closure, and calling run takes the listener, clicked view and join point out of state and
 * passes them to onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddLocationClickListener$AjcClosure1 extends AroundClosure
{
    public AddLocationClickListener$AjcClosure1(Object[] args)
    {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        // The state order must match the array built in AddLocationClickListener.onClick.
        Object[] state = this.state;
        AddLocationClickListener clickListener = (AddLocationClickListener) state[0];
        View view = (View) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        AddLocationClickListener.onClick_aroundBody0(clickListener, view, thisJoinPoint);
        // The click body returns nothing, so run always yields null.
        return null;
    }
}
