/*
 * Holds the listener, view and join point captured in NextStepListener.onClick so the click advice
 * can run the real click body later, through run.
 */
package com.pelnemex.manage.org.shopstore.outgoods;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NextStepListenerClosure extends AroundClosure {

    public NextStepListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object ret = null;
        // The args parameter is ignored; the state slots must keep the order set in
        // NextStepListener.onClick, and the result is always null because the body is void.
        NextStepListener.onClickBody((NextStepListener) state[0], (View) state[1], (JoinPoint) state[2]);

        return ret;
    }
}
