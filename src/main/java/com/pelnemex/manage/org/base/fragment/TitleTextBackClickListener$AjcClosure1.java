/*
 * AspectJ around-closure: it carries the listener, clicked view and join point in its state array,
 * and run passes them to TitleTextBackClickListener.onClickAroundBody when the advice proceeds.
 */
package com.pelnemex.manage.org.base.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TitleTextBackClickListener$AjcClosure1 extends AroundClosure {

    public TitleTextBackClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = getState();
        // The indices follow the array order built in TitleTextBackClickListener.onClick.
        TitleTextBackClickListener.onClickAroundBody((TitleTextBackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
