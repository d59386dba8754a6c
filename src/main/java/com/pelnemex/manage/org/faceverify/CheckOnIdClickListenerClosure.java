/*
 * Lets the click advice proceed into CheckOnIdClickListener.onClickAroundBody. run casts state by
 * index, so state must hold the listener, the view and the join point in that order.
 */
package com.pelnemex.manage.org.faceverify;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckOnIdClickListenerClosure extends AroundClosure {
    public CheckOnIdClickListenerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CheckOnIdClickListener.onClickAroundBody((CheckOnIdClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
