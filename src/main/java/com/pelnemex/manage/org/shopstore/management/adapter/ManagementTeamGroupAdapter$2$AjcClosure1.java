package com.pelnemex.manage.org.shopstore.management.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ManagementTeamGroupAdapter$2$AjcClosure1 extends AroundClosure {
    public ManagementTeamGroupAdapter$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ManagementTeamGroupAdapter$2.onClick_aroundBody0((ManagementTeamGroupAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
