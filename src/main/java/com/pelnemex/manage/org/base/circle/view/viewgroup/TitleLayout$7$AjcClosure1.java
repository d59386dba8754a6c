package com.pelnemex.manage.org.base.circle.view.viewgroup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TitleLayout$7$AjcClosure1 extends AroundClosure {
    public TitleLayout$7$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // This unpacks the state array in the order built by TitleLayout$7.onClick: listener,
        // view, join point.
        Object[] state = (Object[])this.state;
        TitleLayout$7.onClick_aroundBody0((TitleLayout$7)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
