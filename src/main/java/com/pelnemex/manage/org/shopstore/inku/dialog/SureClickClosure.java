/*
 * Closure for the confirm button's click: run ignores its args and calls
 * SureClickListener.onClickAround with the listener, view and join point stored at construction.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SureClickClosure extends AroundClosure {
    public SureClickClosure(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SureClickListener.onClickAround((SureClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
