/*
 * Carries a contact-row click into AspectJ around advice. run unpacks the state array built in
 * SendCardClickListener.onClick and calls the click body, returning null because that body is
 * void.
 */
package com.pelnemex.manage.org.friend.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendCardClickListener$AjcClosure1 extends AroundClosure {
    public SendCardClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the array order {listener, view, joinPoint} set in onClick. The args
        // parameter is not used.
        SendCardClickListener.onClick_aroundBody0((SendCardClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
