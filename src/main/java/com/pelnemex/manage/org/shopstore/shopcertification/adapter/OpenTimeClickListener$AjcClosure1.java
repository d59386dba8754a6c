package com.pelnemex.manage.org.shopstore.shopcertification.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs performClick for the aspect. state holds listener, view and join point in the order onClick
 * packs them.
 */
public class OpenTimeClickListener$AjcClosure1 extends AroundClosure {
    public OpenTimeClickListener$AjcClosure1(Object[] args){super(args);}

    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenTimeClickListener.performClick((OpenTimeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
