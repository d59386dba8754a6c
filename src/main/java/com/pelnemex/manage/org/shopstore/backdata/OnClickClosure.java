/*
 * Carries the click arguments to the aspect and, when run, passes them to
 * BackDataMainActivity.onClickBody.
 */
package com.pelnemex.manage.org.shopstore.backdata;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        // Reads the array saved at construction, ignoring run's own argument.
        Object[] args = this.state;
        BackDataMainActivity.onClickBody((BackDataMainActivity) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
