/*
 * Holds the fragment, the clicked view and the join point as closure state; when the around advice
 * proceeds, run ignores its argument array and passes them to MachineFragment.onClickBody.
 */
package com.pelnemex.manage.org.shopstore.material.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MachineFragment$AjcClosure1 extends AroundClosure {

    public MachineFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MachineFragment.onClickBody((MachineFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
