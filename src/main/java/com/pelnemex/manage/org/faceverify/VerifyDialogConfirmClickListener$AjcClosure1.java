/*
 * Carries a confirm click into AspectJ around advice. run unpacks the state array built in
 * VerifyDialogConfirmClickListener.onClick and calls the real click body, returning null for its
 * void result.
 */
package com.pelnemex.manage.org.faceverify;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyDialogConfirmClickListener$AjcClosure1 extends AroundClosure {
    public VerifyDialogConfirmClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indices follow the order {listener, view, joinPoint} in which onClick fills the
        // array. The args parameter is ignored.
        VerifyDialogConfirmClickListener.onClick_aroundBody0((VerifyDialogConfirmClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
