/*
 * Closure for share-icon clicks: run takes the ItemClickListener, view and join point from its
 * state and calls that listener's onClickBody once the AspectListener advice proceeds.
 */
package com.pelnemex.manage.org.base.circle.view.popup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickClosure extends AroundClosure {

    public ItemClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ((PopShare.ItemClickListener)state[0]).onClickBody((PopShare.ItemClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
