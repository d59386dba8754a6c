/*
 * Holds a click's activity, view and join point in its state array. When the aspect proceeds, it
 * passes them to DynamicFansActivity.onClickAroundBody and ignores run's own arguments.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicFansClickClosure extends AroundClosure {

    public DynamicFansClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        DynamicFansActivity.onClickAroundBody((DynamicFansActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
