/*
 * An around closure whose state is [listener, view, joinPoint]; run unpacks it in that order,
 * calls the remove listener's onClickBody, and returns null for the void click.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PicRemoveClickListenerAjcClosure1 extends AroundClosure {
    public PicRemoveClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PicRemoveClickListener.onClickBody((PicRemoveClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
