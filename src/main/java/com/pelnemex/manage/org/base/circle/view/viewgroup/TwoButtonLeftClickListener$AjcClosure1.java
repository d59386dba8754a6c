package com.pelnemex.manage.org.base.circle.view.viewgroup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TwoButtonLeftClickListener$AjcClosure1 extends AroundClosure {
    public TwoButtonLeftClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // This unpacks the state array in the order built by TwoButtonLeftClickListener.onClick:
        // listener, view, join point.
        Object[] state = this.state;
        TwoButtonLeftClickListener.onClick_aroundBody0((TwoButtonLeftClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
