/*
 * Wraps a cancel click as an AspectJ around closure, so the aspect's advice decides when the
 * dismissing body runs.
 */
package com.pelnemex.manage.org.shopstore.exchange.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickClosure extends AroundClosure {

    public CancelClickClosure(Object args[]) {
        super(args);
    }

    public Object run(Object args[]) {
        // Slots are listener, view and join point, in the order CancelClickListener.onClick packs
        // them.
        Object state[] = ((Object[]) (this.state));
        CancelClickListener.onClickBody((CancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
