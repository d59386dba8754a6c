/*
 * Keeps the activity, view and join point from one click in its state array. run ignores its
 * argument and calls DynamicFollowActivity.onClickAroundBody with the stored three values.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicFollowClickClosure extends AroundClosure {

    public DynamicFollowClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        DynamicFollowActivity.onClickAroundBody((DynamicFollowActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
