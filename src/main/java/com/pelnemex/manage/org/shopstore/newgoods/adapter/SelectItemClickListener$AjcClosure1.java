/*
 * Closure handed to AspectListener's around advice: run unpacks the listener, view and join point
 * from its state array and calls the real click body, returning null for the void click.
 */
package com.pelnemex.manage.org.shopstore.newgoods.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectItemClickListener$AjcClosure1 extends AroundClosure {

    public SelectItemClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectItemClickListener.onClick_aroundBody0((SelectItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
