/*
 * Holds a share click's listener, view and join point as an around closure.
 */
package com.pelnemex.manage.org.web;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareClickListener$AjcClosure1 extends AroundClosure {
    public ShareClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds them in the order ShareClickListener packed them, and run() passes them on
        // to the click body.
        Object[] state = this.state;
        ShareClickListener.onClick_aroundBody0((ShareClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
