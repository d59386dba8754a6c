package com.pelnemex.manage.org.appraise;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("ALL")
public class AddAppraisePicAdapter$1$AjcClosure1 extends AroundClosure {
    public AddAppraisePicAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AddAppraisePicAdapter$1.onClick_aroundBody0((AddAppraisePicAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
