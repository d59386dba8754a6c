/*
 * Wraps a confirm click as an AspectJ around closure, so the aspect's advice decides when the
 * validating body runs.
 */
package com.pelnemex.manage.org.shopstore.exchange.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SureClickClosure extends AroundClosure {

    public SureClickClosure(Object args[]) {
        super(args);
    }

    public Object run(Object args[]) {
        // Slots are listener, view and join point, in the order SureClickListener.onClick packs
        // them.
        Object state[] = ((Object[]) (this.state));
        SureClickListener.onClickBody((SureClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
