/*
 * Wraps the state array {activity, view, join point} given at construction. run ignores its own
 * args, passes the stored values to KuCunExchangeActivity.onClick_aroundBody0 and returns null
 * because the click body returns nothing.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KuCunExchangeActivity$AjcClosure1 extends AroundClosure {
    public KuCunExchangeActivity$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        KuCunExchangeActivity activity = (KuCunExchangeActivity) state[0];
        KuCunExchangeActivity.onClick_aroundBody0(activity,(View)state[1],(JoinPoint) state[2]);
        return null;
    }
}
