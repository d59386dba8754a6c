/*
 * Holds the listener, view and join point captured by a ConfirmOrderClickListener click; when the
 * aspect proceeds, run passes them in order to ConfirmOrderClickListener.onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.sweep;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmOrderClickListener$AjcClosure1 extends AroundClosure {
    public ConfirmOrderClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfirmOrderClickListener.onClick_aroundBody0((ConfirmOrderClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
