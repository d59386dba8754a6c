/*
 * Wraps the click body for the around advice: run unpacks the listener, clicked view and join
 * point from its state array, in that order, and calls DoneClickListener.onClickAround with them.
 */
package com.pelnemex.manage.org.shopstore.newgoods;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoneClickListener$AjcClosure1 extends AroundClosure {
    public DoneClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DoneClickListener.onClickAround((DoneClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
