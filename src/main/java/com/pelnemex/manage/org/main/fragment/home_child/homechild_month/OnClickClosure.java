/*
 * Holds the fragment, clicked view and join point in its state array; run unpacks them in that
 * order and calls onClickAroundBody, ignoring args.
 */
package com.pelnemex.manage.org.main.fragment.home_child.homechild_month;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewHomeChildMonthFragment.onClickAroundBody((NewHomeChildMonthFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
