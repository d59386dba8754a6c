/*
 * Hands an exchange dialog click to ExchangeDialogClickListener.onClickBody, casting its state
 * array in the fixed order listener, view, join point and ignoring run's own args.
 */
package com.pelnemex.manage.org.shopstore.exchange.adapter;

import org.aspectj.runtime.internal.AroundClosure;

public class ExchangeDialogClickListenerClosure extends AroundClosure {
    public ExchangeDialogClickListenerClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        ExchangeDialogClickListener.onClickBody((ExchangeDialogClickListener) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        // Returns null because onClick has no result.
        return null;
    }
}
