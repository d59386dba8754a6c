/*
 * Carries a click's listener, view and join point through around advice and, when run, executes
 * the listener's click body with them.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackDataDetailShowAdapterClickClosure extends AroundClosure {
    public BackDataDetailShowAdapterClickClosure(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // The indices must match the order in which onClick fills the state array: listener, then
        // view, then join point.
        BackDataDetailShowAdapterClickListener.onClick_aroundBody0((BackDataDetailShowAdapterClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
