/*
 * Wraps a verify-button click for the aspect. The constructor keeps the listener, view and join
 * point as state, and run ignores its own args, passes that state to handleOnClick and returns
 * null.
 */
package com.pelnemex.manage.org.faceverify;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceVerifyClickListenerClosure extends AroundClosure {
    public FaceVerifyClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FaceVerifyClickListener.handleOnClick((FaceVerifyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
