/*
 * Stores a click's listener, view and join point so AspectListener can resume the click; run
 * ignores its argument and passes the three stored values to EditPhotoClickListener.onClickBody.
 */
package com.pelnemex.manage.org.base.circle.view.gridview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditPhotoClickListener$ClickClosure extends AroundClosure {
    public EditPhotoClickListener$ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EditPhotoClickListener.onClickBody((EditPhotoClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
