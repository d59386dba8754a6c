/*
 * Around-closure that stores the activity, clicked view and join point, and when run passes them
 * from its stored state, not from run's own args, to ScheduleDetailActivity.onClickBody.
 */
package com.pelnemex.manage.org.shopstore.newmanagement;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScheduleDetailOnClickClosure extends AroundClosure {
    public ScheduleDetailOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ScheduleDetailActivity.onClickBody((ScheduleDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
