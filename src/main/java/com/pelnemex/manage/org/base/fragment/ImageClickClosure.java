/*
 * Carries an image click into the AspectListener advice. run unpacks the stored listener, view and
 * join point, then calls ImageClickListener.onClickBody.
 */
package com.pelnemex.manage.org.base.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageClickClosure extends AroundClosure {
    public ImageClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageClickListener.onClickBody((ImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
