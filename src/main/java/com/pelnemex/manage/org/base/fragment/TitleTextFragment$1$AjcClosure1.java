package com.pelnemex.manage.org.base.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the listener, the clicked view and the join point as its state. run passes them to the
 * click body and returns null.
 */
public class TitleTextFragment$1$AjcClosure1 extends AroundClosure {

    public TitleTextFragment$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) getState();
        {
            TitleTextFragment$1.onClickAroundBody(((TitleTextFragment$1) state[0]), (android.view.View) state[1], (JoinPoint) state[2]);
        }
        return null;
    }
}
