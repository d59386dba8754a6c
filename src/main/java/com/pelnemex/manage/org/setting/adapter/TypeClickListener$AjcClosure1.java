/*
 * Closure that lets the AspectListener advice run TypeClickListener's click body. It carries the
 * listener, the view and the join point to onClickAroundBody0.
 */
package com.pelnemex.manage.org.setting.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypeClickListener$AjcClosure1 extends AroundClosure {
    public TypeClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * args is ignored, and the three state slots are read in the order onClick stores them. It
     * returns null because the body is void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TypeClickListener listener = (TypeClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        TypeClickListener.onClickAroundBody0(listener, view, joinPoint);
        return null;
    }
}
