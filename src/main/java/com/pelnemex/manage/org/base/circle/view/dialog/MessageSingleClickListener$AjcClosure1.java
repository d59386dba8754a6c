/*
 * Carries a single-button click to the aspect as an around-closure; when the aspect proceeds, run
 * calls the listener's static click body.
 */
package com.pelnemex.manage.org.base.circle.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageSingleClickListener$AjcClosure1 extends AroundClosure {
    public MessageSingleClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 0 to 2 of state must match the array order built in onClick; args is ignored.
        MessageSingleClickListener.onClick_aroundBody0((MessageSingleClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
