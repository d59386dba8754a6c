/*
 * Wraps the click arguments so the click aspect can call
 * NewShopCertificationInfoActivity.onClick_aroundBody0 later. run reads the stored state as
 * activity, view, join point in that order and always returns null.
 */
package com.pelnemex.manage.org.shopstore.shopcertification;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewShopCertificationInfoActivity$AjcClosure1 extends AroundClosure {

    public NewShopCertificationInfoActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewShopCertificationInfoActivity.onClick_aroundBody0((NewShopCertificationInfoActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
