/*
 * Around-closure that stores the listener, view and join point, and when run calls
 * NewManageWeekClickListener.onClickBody with that stored state, ignoring run's arguments.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewManageWeekOnClickClosure extends AroundClosure {
    public NewManageWeekOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewManageWeekClickListener.onClickBody((NewManageWeekClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
