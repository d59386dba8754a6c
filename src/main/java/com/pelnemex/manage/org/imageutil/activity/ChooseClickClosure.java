/*
 * Closure for the choose click: it holds the array {listener, view, join point}, and run unpacks
 * it to call ChooseClickListener.onClickBody, returning null.
 */
package com.pelnemex.manage.org.imageutil.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseClickClosure extends AroundClosure {

    public ChooseClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChooseClickListener.onClickBody((ChooseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
