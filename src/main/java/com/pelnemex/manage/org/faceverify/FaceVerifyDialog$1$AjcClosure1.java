package com.pelnemex.manage.org.faceverify;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that runs the cancel click body when the aspect proceeds. Its state holds the
 * listener, the view and the join point, in that order.
 */
public class FaceVerifyDialog$1$AjcClosure1 extends AroundClosure {
    public FaceVerifyDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        FaceVerifyDialog$1.onClick_aroundBody0((FaceVerifyDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
