/*
 * Holds the dialog, the clicked view and the join point captured in ExchangeAddPchDialog.onClick,
 * so that when the click aspect proceeds, run can execute the dialog's confirm/cancel logic.
 */
package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExchangeAddPchDialog$AjcClosure1 extends AroundClosure {
    public ExchangeAddPchDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the order of the state array built in onClick: dialog, view, join
        // point.
        ExchangeAddPchDialog.onClick_aroundBody0((ExchangeAddPchDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
