package com.pelnemex.manage.org.web;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebActivity$1$AjcClosure1 extends AroundClosure {
    public WebActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebActivity$1.onClick_aroundBody0((WebActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
