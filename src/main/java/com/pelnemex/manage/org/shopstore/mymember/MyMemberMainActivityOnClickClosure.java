/*
 * Carries the state array built in onClick, and when the aspect proceeds, run unpacks the
 * activity, view and join point from indexes 0 to 2 and calls onClickBody.
 */
package com.pelnemex.manage.org.shopstore.mymember;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyMemberMainActivityOnClickClosure extends AroundClosure {
    public MyMemberMainActivityOnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyMemberMainActivity.onClickBody((MyMemberMainActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
