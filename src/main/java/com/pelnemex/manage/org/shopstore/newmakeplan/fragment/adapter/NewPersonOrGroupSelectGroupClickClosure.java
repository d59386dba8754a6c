/*
 * Holds the group listener, the clicked view and the join point as closure state; run ignores its
 * arguments and calls onClickBody with those three stored values when the click advice proceeds.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewPersonOrGroupSelectGroupClickClosure extends AroundClosure {
    public NewPersonOrGroupSelectGroupClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state ;
        NewPersonOrGroupSelectGroupClickListener.onClickBody((NewPersonOrGroupSelectGroupClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
