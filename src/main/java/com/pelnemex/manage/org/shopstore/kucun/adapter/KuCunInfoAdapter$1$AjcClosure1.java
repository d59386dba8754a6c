package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure. It unpacks the listener, view and join point in the order onClick stored
 * them and runs the click body.
 */
public class KuCunInfoAdapter$1$AjcClosure1 extends AroundClosure
{
    public KuCunInfoAdapter$1$AjcClosure1(Object[] args)
    {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        KuCunInfoAdapter$1 clickListener = (KuCunInfoAdapter$1) state[0];
        View view = (View) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        KuCunInfoAdapter$1.onClick_aroundBody0(clickListener, view, thisJoinPoint);
        return null;
    }
}
