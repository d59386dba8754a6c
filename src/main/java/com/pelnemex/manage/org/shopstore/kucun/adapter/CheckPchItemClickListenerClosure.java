/*
 * Holds the listener, view and join point for CheckPchItemClickListener.handleClick. run takes
 * them from the constructor's state array in that fixed order, ignores its own args and returns
 * null.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckPchItemClickListenerClosure extends AroundClosure {
    public CheckPchItemClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CheckPchItemClickListener.handleClick((CheckPchItemClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
