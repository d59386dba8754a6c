/*
 * Closure that lets the AspectListener advice run PicClickListener's click body. It holds the
 * listener, the clicked view and the join point, and run forwards them to onClickAroundBody0.
 */
package com.pelnemex.manage.org.setting.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PicClickListener$AjcClosure1 extends AroundClosure {
    public PicClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored. Values come from the state array in the order onClick stores
     * them, and null is returned because the body is void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        PicClickListener listener = (PicClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        PicClickListener.onClickAroundBody0(listener, view, joinPoint);
        return null;
    }
}
