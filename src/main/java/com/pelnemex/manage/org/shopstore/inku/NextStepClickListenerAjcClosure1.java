/*
 * Continues a next-step click for AspectListener's around advice. It reads the listener, view and
 * join point from the state array in that order and calls NextStepClickListener.onClickBody.
 */
package com.pelnemex.manage.org.shopstore.inku;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NextStepClickListenerAjcClosure1 extends AroundClosure {
    public NextStepClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NextStepClickListener.onClickBody((NextStepClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
