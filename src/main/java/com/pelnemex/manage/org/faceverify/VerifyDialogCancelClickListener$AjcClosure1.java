/*
 * Carries a cancel click into AspectJ around advice. run unpacks the state array built in
 * VerifyDialogCancelClickListener.onClick and calls the real click body, which returns nothing,
 * hence null.
 */
package com.pelnemex.manage.org.faceverify;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyDialogCancelClickListener$AjcClosure1 extends AroundClosure {
    public VerifyDialogCancelClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indices must match the order {listener, view, joinPoint} used when the array is
        // built. The args parameter is not read.
        VerifyDialogCancelClickListener.onClick_aroundBody0((VerifyDialogCancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
