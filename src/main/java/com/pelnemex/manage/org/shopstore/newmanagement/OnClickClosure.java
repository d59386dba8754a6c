/*
 * Holds the activity, the clicked view and the join point in its state array and, when run, passes
 * them to the activity's onClickBody; the args are ignored and null is returned.
 */
package com.pelnemex.manage.org.shopstore.newmanagement;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewManageSchedulingActivity.onClickBody((NewManageSchedulingActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
