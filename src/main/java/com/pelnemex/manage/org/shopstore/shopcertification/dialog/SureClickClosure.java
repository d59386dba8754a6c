/*
 * Stores the confirm listener, the clicked view and the join point in its state array; when the
 * advice runs it, the three are cast back in that order and passed to
 * SureClickListener.onClickBody, and null is returned.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SureClickClosure extends AroundClosure {
    public SureClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopOpenTimeSelectDialog.SureClickListener.onClickBody((ShopOpenTimeSelectDialog.SureClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
