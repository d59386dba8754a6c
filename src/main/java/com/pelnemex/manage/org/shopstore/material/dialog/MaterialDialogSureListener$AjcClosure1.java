/*
 * Holds the confirm listener, the clicked view and the join point as closure state; when the
 * around advice proceeds, run ignores its own argument array and passes those three stored values
 * to MaterialDialogSureListener.onClickBody.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialDialogSureListener$AjcClosure1 extends AroundClosure {

    public MaterialDialogSureListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialDialogSureListener.onClickBody((MaterialDialogSureListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
