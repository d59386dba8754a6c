/*
 * Carries one DialClickListener click into the around advice. When the advice runs it, the click
 * continues in DialClickListener.onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialClickListener$AjcClosure1 extends AroundClosure
                               {
    public DialClickListener$AjcClosure1(Object[] args) {
        super(args);
    }
    /**
     * The args parameter is not used; the listener, view and join point come from state in the
     * order DialClickListener stored them, and null is returned because the body is void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        DialClickListener.onClick_aroundBody0((DialClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
