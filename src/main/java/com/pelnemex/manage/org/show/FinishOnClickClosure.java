/*
 * AspectJ around-closure holding the listener, the clicked view and the join point. When run, it
 * calls FinishOnClickListener.handleClick with them and returns null.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishOnClickClosure extends AroundClosure {
    public FinishOnClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        FinishOnClickListener.handleClick((FinishOnClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
