/*
 * Holds the cancel listener, the clicked view and the join point as closure state; when the around
 * advice proceeds, run ignores its own argument array and passes those three stored values to
 * MaterialDialogCancelListener.onClickBody.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialDialogCancelListener$AjcClosure1 extends AroundClosure {

    public MaterialDialogCancelListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialDialogCancelListener.onClickBody((MaterialDialogCancelListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
