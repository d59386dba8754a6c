/*
 * Holds one click's listener, view and join point; proceeding runs DetailToggleListener's body.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailToggleClosure extends AroundClosure {
    public DetailToggleClosure(Object[] state) {
        super(state);
    }

    /**
     * Ignores args, unpacks state in the order onClick built it, and returns null for the void
     * body.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        DetailToggleListener.onClick_aroundBody0((DetailToggleListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
