/*
 * Closure given to the click aspect for the dialog's own onClick; run ignores its argument and
 * calls onClickImpl with the dialog, view and join point held in state, in that order.
 */
package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KuCunAddLocationDialog$AjcClosure1 extends AroundClosure {
    public KuCunAddLocationDialog$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        KuCunAddLocationDialog.onClickImpl((KuCunAddLocationDialog) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
