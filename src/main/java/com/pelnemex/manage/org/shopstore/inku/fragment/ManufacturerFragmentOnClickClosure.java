/*
 * Holds the state array built in ManufacturerFragment.onClick. When the aspect calls run, it
 * unpacks fragment, view and join point by position, ignores args, calls onClick_aroundBody0 and
 * returns null.
 */
package com.pelnemex.manage.org.shopstore.inku.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ManufacturerFragmentOnClickClosure extends AroundClosure {

    public ManufacturerFragmentOnClickClosure(Object[] states) {
        super(states);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ManufacturerFragment.onClick_aroundBody0((ManufacturerFragment) state[0],(View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
