/*
 * Wraps a bottom-bar click as an AspectJ around-closure: run unpacks the listener, view and join
 * point from the state array and calls PopupClickListener.performClick.
 */
package com.pelnemex.manage.org.imageutil.activity.choose;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PopupClickClosure extends AroundClosure {
    public PopupClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PopupClickListener.performClick((PopupClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
