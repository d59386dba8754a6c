/*
 * Keeps the listener, view and join point as state and, when run, calls
 * SelectClickListener.onClick_aroundBody0 with them, returning null.
 */
package com.pelnemex.manage.org.imageutil.activity.choose;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectClickListener$AjcClosure1 extends AroundClosure {
    public SelectClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectClickListener.onClick_aroundBody0((SelectClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
