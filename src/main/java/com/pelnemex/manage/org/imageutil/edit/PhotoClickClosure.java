/*
 * Closure handed to the click aspect. Running it calls PhotoClickListener.onClickBody with the
 * listener, view and join point captured at construction.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoClickClosure extends AroundClosure {
    public PhotoClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored.
        Object[] state = this.state;
        PhotoClickListener.onClickBody(
                (PhotoClickListener) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
