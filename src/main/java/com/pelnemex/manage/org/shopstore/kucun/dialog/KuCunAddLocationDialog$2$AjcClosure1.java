package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the click aspect runs to reach KuCunAddLocationDialog$2.onClickImpl. state holds the
 * listener, view and join point in that order.
 */
public class KuCunAddLocationDialog$2$AjcClosure1 extends AroundClosure {
    public KuCunAddLocationDialog$2$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        KuCunAddLocationDialog$2.onClickImpl((KuCunAddLocationDialog$2) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
