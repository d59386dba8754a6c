/*
 * Stores a click's listener, view and join point so AspectListener can resume the click; run
 * ignores its argument and passes the three stored values to PhotoClickListener.onClickBody.
 */
package com.pelnemex.manage.org.base.circle.view.gridview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoClickListener$ClickClosure extends AroundClosure {
    public PhotoClickListener$ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoClickListener.onClickBody((PhotoClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
