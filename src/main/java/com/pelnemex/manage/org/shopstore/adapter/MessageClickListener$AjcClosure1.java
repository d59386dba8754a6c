/*
 * Carries one MessageClickListener click into the around advice. Running it continues in
 * MessageClickListener.onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageClickListener$AjcClosure1 extends AroundClosure
                               {
    public MessageClickListener$AjcClosure1(Object[] args) {
        super(args);
    }
    /**
     * The args parameter is ignored; the listener, view and join point come from state in that
     * order, and the void body gives back null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessageClickListener.onClick_aroundBody0((MessageClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
