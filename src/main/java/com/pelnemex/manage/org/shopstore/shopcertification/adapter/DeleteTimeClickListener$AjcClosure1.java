package com.pelnemex.manage.org.shopstore.shopcertification.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs performClick for the aspect. state holds listener, view and join point in the order onClick
 * packs them.
 */
public class DeleteTimeClickListener$AjcClosure1 extends AroundClosure {
    public DeleteTimeClickListener$AjcClosure1(Object[] args){super(args);}

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteTimeClickListener.performClick((DeleteTimeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
