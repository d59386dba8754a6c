/*
 * Wraps the click body of CheckMakeNumberClickListener in an AroundClosure so AspectListener
 * decides when it runs; run unpacks the stored state and calls it.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckMakeNumberClickListener$AjcClosure1 extends AroundClosure {
    public CheckMakeNumberClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are read as listener, view, join point, the order onClick builds the array in; run
        // returns null.
        CheckMakeNumberClickListener.onClick_aroundBody0((CheckMakeNumberClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
