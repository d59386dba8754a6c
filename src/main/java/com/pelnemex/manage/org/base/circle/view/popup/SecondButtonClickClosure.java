/*
 * Around-advice closure for the second action button: when the AspectListener advice proceeds, run
 * takes its stored listener, view and join point and calls SecondButtonClickListener.onClickBody.
 */
package com.pelnemex.manage.org.base.circle.view.popup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondButtonClickClosure extends AroundClosure {

    public SecondButtonClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SecondButtonClickListener.onClickBody((SecondButtonClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
