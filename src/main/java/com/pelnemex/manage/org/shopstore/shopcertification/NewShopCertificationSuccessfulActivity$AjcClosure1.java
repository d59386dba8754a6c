/*
 * Holds the click arguments for the aspect and later calls
 * NewShopCertificationSuccessfulActivity.onClick_aroundBody0. run reads state as activity, view,
 * join point in that order and always returns null.
 */
package com.pelnemex.manage.org.shopstore.shopcertification;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewShopCertificationSuccessfulActivity$AjcClosure1 extends AroundClosure {

    public NewShopCertificationSuccessfulActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewShopCertificationSuccessfulActivity.onClick_aroundBody0((NewShopCertificationSuccessfulActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
