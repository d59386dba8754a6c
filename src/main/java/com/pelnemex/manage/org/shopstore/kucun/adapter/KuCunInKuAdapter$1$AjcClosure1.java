package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure. It unpacks the listener, view and join point and runs the original click
 * body.
 */
public class KuCunInKuAdapter$1$AjcClosure1 extends AroundClosure
{
    public KuCunInKuAdapter$1$AjcClosure1(Object[] args)
    {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        // The state order must match the array built in KuCunInKuAdapter$1.onClick.
        Object[] state = this.state;
        KuCunInKuAdapter$1 clickListener = (KuCunInKuAdapter$1) state[0];
        View view = (View) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        KuCunInKuAdapter$1.onClick_aroundBody0(clickListener, view, thisJoinPoint);
        return null;
    }
}
