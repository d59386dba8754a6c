package com.pelnemex.manage.org.base.circle.view.viewgroup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColoredLeftButtonBackClickListener$AjcClosure1 extends AroundClosure {
    public ColoredLeftButtonBackClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // This unpacks the state array in the order built by
        // ColoredLeftButtonBackClickListener.onClick: listener, view, join point.
        Object[] state = this.state;
        ColoredLeftButtonBackClickListener.onClick_aroundBody0((ColoredLeftButtonBackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
