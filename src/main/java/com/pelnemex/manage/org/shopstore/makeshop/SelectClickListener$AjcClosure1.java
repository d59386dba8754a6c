/*
 * Packs a click's listener, view and join point as closure state; when the aspect invokes run, it
 * executes the real click body and returns null.
 */
package com.pelnemex.manage.org.shopstore.makeshop;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectClickListener$AjcClosure1 extends AroundClosure {
    public SelectClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SelectClickListener.onClick_aroundBody0((SelectClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
