/*
 * Wraps the real click handling of InKuChooseGoodsFragment as an AspectJ around-closure. run takes
 * the fragment, clicked view and join point from the captured state and calls onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.inku.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InKuChooseGoodsFragment$AjcClosure1 extends AroundClosure {
    public InKuChooseGoodsFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        InKuChooseGoodsFragment.onClick_aroundBody0((InKuChooseGoodsFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
