package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the click aspect runs to reach PictureClickListener.onClickImpl. state holds the
 * listener, view and join point in that order.
 */
public class PictureClickListener$AjcClosure1 extends AroundClosure {
    public PictureClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PictureClickListener.onClickImpl((PictureClickListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
