/*
 * Wraps a back-icon click so the AspectListener advice can resume it. run unpacks the stored
 * listener, view and join point, then calls BackClickListener.onClickBody.
 */
package com.pelnemex.manage.org.base.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BackClickListener.onClickBody((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
