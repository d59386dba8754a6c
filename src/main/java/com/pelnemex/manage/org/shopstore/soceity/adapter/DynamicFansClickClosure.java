/*
 * Carries the listener, view and join point packed by DynamicFansClickListener.onClick, so that
 * running the closure calls handleClick with them.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import org.aspectj.runtime.internal.AroundClosure;

public class DynamicFansClickClosure extends AroundClosure {
    public DynamicFansClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state;
        state=this.state;
        DynamicFansClickListener.handleClick((DynamicFansClickListener)state[0],(android.view.View)state[1],(org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
