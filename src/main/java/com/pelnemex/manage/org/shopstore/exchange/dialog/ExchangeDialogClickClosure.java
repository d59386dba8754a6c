/*
 * Closure that holds the dialog, view and join point in its state array. When run, it ignores its
 * own arguments, calls ExchangeDialog.handleClick with them and returns null.
 */
package com.pelnemex.manage.org.shopstore.exchange.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExchangeDialogClickClosure extends AroundClosure {
    public ExchangeDialogClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ExchangeDialog.handleClick((ExchangeDialog)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
