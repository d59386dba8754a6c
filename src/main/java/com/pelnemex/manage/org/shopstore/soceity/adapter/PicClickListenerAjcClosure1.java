/*
 * An around closure whose state is [listener, view, joinPoint]; run unpacks it in that order,
 * calls onClickBody, and returns null because onClick returns nothing.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PicClickListenerAjcClosure1 extends AroundClosure {
    public PicClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PicClickListener.onClickBody((PicClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
