/*
 * Around closure holding a PhotoShowClickListener, the clicked view and its join point; proceeding
 * that join point calls handleClick with them.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoShowClickClosure extends AroundClosure {

    public PhotoShowClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoShowClickListener.handleClick((PhotoShowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
