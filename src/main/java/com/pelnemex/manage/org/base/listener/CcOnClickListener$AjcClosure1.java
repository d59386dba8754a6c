/*
 * Closure that the click aspect invokes. Its state array holds the listener, the clicked View and
 * the join point. run passes them to onClick_aroundBody0, ignores its own argument and returns
 * null.
 */
package com.pelnemex.manage.org.base.listener;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CcOnClickListener$AjcClosure1 extends AroundClosure {
    public CcOnClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        Object[] state = this.state;
        CcOnClickListener.onClick_aroundBody0((CcOnClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
