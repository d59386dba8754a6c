/*
 * Closure for the cancel click: it holds the array {listener, view, join point}, and run unpacks
 * it to call CancelClickListener.onClickBody, returning null.
 */
package com.pelnemex.manage.org.imageutil.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickClosure extends AroundClosure {

    public CancelClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.onClickBody((CancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
