/*
 * Closure that AspectListener's advice runs to do the click; run ignores its argument and unpacks
 * state in the order onClick packed it: listener, view, join point.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewSingleChooseFriendAdapterClickListenerAjcClosure1 extends AroundClosure {
    public NewSingleChooseFriendAdapterClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NewSingleChooseFriendAdapterClickListener.onClickBody((NewSingleChooseFriendAdapterClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
