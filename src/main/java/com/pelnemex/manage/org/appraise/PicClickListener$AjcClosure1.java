/*
 * Carries one PicClickListener click's listener, view and join point into the click advice, and
 * runs the real click body when the advice proceeds.
 */
package com.pelnemex.manage.org.appraise;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("ALL")
public class PicClickListener$AjcClosure1 extends AroundClosure {
    public PicClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes 0 to 2 must match the array onClick builds, or the casts fail.
        PicClickListener.onClick_aroundBody0((PicClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
