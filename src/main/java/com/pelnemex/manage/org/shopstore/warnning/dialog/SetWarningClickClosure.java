/*
 * AspectJ around-closure that carries the listener, the clicked view and the join point. When the
 * aspect proceeds, it replays the click body through SetWarningClickListener.handleClick.
 */
package com.pelnemex.manage.org.shopstore.warnning.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetWarningClickClosure extends AroundClosure {
    public SetWarningClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SetWarningClickListener.handleClick((SetWarningClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
