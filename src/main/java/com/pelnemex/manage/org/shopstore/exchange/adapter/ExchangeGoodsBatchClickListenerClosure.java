/*
 * Forwards a batch row tap to ExchangeGoodsBatchClickListener.onClickBody, casting the state array
 * set by onClick in the order listener, view, join point and ignoring run's args.
 */
package com.pelnemex.manage.org.shopstore.exchange.adapter;

import org.aspectj.runtime.internal.AroundClosure;

public class ExchangeGoodsBatchClickListenerClosure extends AroundClosure {
    public ExchangeGoodsBatchClickListenerClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        ExchangeGoodsBatchClickListener.onClickBody((ExchangeGoodsBatchClickListener) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        // null stands for the void result of onClick.
        return null;
    }
}
