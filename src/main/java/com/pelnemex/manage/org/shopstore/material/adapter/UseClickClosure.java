/*
 * Replays a use-menu click by calling UseClickListener.handleClick with the values held as AspectJ
 * closure state.
 */
package com.pelnemex.manage.org.shopstore.material.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UseClickClosure extends AroundClosure {
    public UseClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // This ignores run's args and reads the constructor's array: listener first, then view,
        // then join point.
        Object[] state = this.state;
        UseClickListener.handleClick((UseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
