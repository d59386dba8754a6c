/*
 * Carries the listener, view and join point to CheckPchItemChooseListener.handleClick. run ignores
 * its args parameter and reads the constructor's state array, whose order must match the casts.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckPchItemChooseListenerClosure extends AroundClosure {
    public CheckPchItemChooseListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CheckPchItemChooseListener.handleClick((CheckPchItemChooseListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
