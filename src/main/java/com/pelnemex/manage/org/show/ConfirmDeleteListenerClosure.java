/*
 * Lets the AspectListener aspect run a ConfirmDeleteListener click body as an AroundClosure. run
 * ignores its argument and casts the stored state, ordered listener, view, join point.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmDeleteListenerClosure extends AroundClosure {
    public ConfirmDeleteListenerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] obj = this.state;
        ConfirmDeleteListener.onClickBody((ConfirmDeleteListener)obj[0],(View) obj[1],(JoinPoint) obj[2]);
        return null;
    }
}
