/*
 * Closure handed to AspectListener's advice; run ignores args and calls
 * ScheduleDetailClickListener.onClickBody with the listener, view and join point that onClick
 * stored in state.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScheduleDetailClickListenerAjcClosure1 extends AroundClosure {
    public ScheduleDetailClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ScheduleDetailClickListener.onClickBody((ScheduleDetailClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
