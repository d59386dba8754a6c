/*
 * Holds the praise listener, clicked view and join point as AroundClosure state; run casts entries
 * 0, 1 and 2 back, calls PraiseClickListener.handleClick and returns null.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PraiseClickListenerAjcClosure extends AroundClosure {
    public PraiseClickListenerAjcClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PraiseClickListener.handleClick((PraiseClickListener)state[0],(View)state[1],(JoinPoint) state[2]);
        return null;
    }
}
