/*
 * Holds the dialog, the clicked view and the join point captured in ChangeNumDialog.onClick, so
 * that when the click aspect proceeds, run can execute the dialog's keypad logic.
 */
package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChangeNumDialog$AjcClosure1 extends AroundClosure {
    public ChangeNumDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the order in which onClick packs the state array: dialog first, then
        // view, then join point.
        ChangeNumDialog.onClick_aroundBody0((ChangeNumDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
