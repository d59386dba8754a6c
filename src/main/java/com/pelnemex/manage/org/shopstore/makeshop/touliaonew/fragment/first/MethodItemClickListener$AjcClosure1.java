/*
 * Keeps the listener, the clicked view and the join point in its state array, so that when the
 * around advice proceeds, run replays the click body with those values.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.first;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MethodItemClickListener$AjcClosure1 extends AroundClosure {
    public MethodItemClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (this.state);
        MethodItemClickListener.onClick_aroundBody0((MethodItemClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
