package com.pelnemex.manage.org.imageutil.activity.choose;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure through which the click aspect runs the real click body. state holds the listener, the
 * view and the join point, in that order.
 */
public class ImageMoreAdapter$1$AjcClosure1 extends AroundClosure {
    public ImageMoreAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageMoreAdapter$1.onClick_aroundBody0((ImageMoreAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
