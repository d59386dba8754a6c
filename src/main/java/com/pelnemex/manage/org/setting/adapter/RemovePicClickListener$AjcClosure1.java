/*
 * Closure that lets the AspectListener advice run RemovePicClickListener's click body. It stores
 * the listener, the view and the join point and forwards them to onClickAroundBody0.
 */
package com.pelnemex.manage.org.setting.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemovePicClickListener$AjcClosure1 extends AroundClosure {
    public RemovePicClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and reads the state array in the order onClick filled it. It returns null
     * because the body is void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        RemovePicClickListener listener = (RemovePicClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        RemovePicClickListener.onClickAroundBody0(listener, view, joinPoint);
        return null;
    }
}
