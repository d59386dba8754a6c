/*
 * Closure handed to the click aspect. Its run reads the dialog, the clicked view and the join
 * point from the state array, calls RatingDialog's static click body, and returns null.
 */
package com.pelnemex.manage.org.shopstore.outgoods.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RatingDialog$AjcClosure1 extends AroundClosure {
    public RatingDialog$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RatingDialog.onClick_aroundBody0((RatingDialog)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
