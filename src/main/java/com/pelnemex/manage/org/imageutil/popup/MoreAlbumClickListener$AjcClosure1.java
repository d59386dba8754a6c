/*
 * An AspectJ around-closure that holds the listener, the clicked view and the join point in state.
 * Its run ignores its own args and calls MoreAlbumClickListener.onClick_aroundBody0 with those
 * three values.
 */
package com.pelnemex.manage.org.imageutil.popup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoreAlbumClickListener$AjcClosure1 extends AroundClosure {
    public MoreAlbumClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MoreAlbumClickListener.onClick_aroundBody0((MoreAlbumClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
