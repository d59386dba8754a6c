/*
 * Around-closure that, when click advice proceeds, runs ItemClickListener's real click body using
 * the listener, view and join point held in its state array, in that order.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ItemClickListener.onClickAroundBody((ItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
