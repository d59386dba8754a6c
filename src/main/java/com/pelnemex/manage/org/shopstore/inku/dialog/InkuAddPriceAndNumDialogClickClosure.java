/*
 * Closure for the keypad dialog's clicks: run ignores its args, unpacks the dialog, view and join
 * point given at construction, calls InkuAddPriceAndNumDialog.onClickAround and returns null.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InkuAddPriceAndNumDialogClickClosure extends AroundClosure {
    public InkuAddPriceAndNumDialogClickClosure(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InkuAddPriceAndNumDialog.onClickAround((InkuAddPriceAndNumDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
