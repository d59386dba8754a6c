package com.pelnemex.manage.org.add_event.new_add.invitation;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("ALL")
public class InforTationFragmentAdapter$1$AjcClosure1 extends AroundClosure {
    public InforTationFragmentAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        InforTationFragmentAdapter$1.onClick_aroundBody0((InforTationFragmentAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
