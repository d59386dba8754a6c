/*
 * Holds the dialog, the view and the join point. When the advice proceeds, run casts state slots 0
 * to 2 back, calls GetPayDialog.onClickAroundBody, and returns null.
 */
package com.pelnemex.manage.org.shopstore.sweep.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original click body when the around advice proceeds.
 */
public class GetPayDialogClickClosure extends AroundClosure {

    public GetPayDialogClickClosure(java.lang.Object[] state) {
        super(state);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        GetPayDialog.onClickAroundBody((GetPayDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
