/*
 * Stores the listener, view and join point from onClick. When run, it passes them in that array
 * order to ChooseSingleCardAdapterClickListener.onClickBody and ignores its own argument.
 */
package com.pelnemex.manage.org.conversation;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseSingleCardAdapterClickListenerAjcClosure1 extends AroundClosure{
    public   ChooseSingleCardAdapterClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChooseSingleCardAdapterClickListener.onClickBody((ChooseSingleCardAdapterClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
