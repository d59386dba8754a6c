/*
 * Carries the dialog, the clicked view and the join point for an opening day dialog click. When
 * the aspect proceeds, run passes state slots 0, 1 and 2 to
 * ShopOpenDaySelectDialog.onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopOpenDaySelectDialogClosure extends AroundClosure {
    public ShopOpenDaySelectDialogClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopOpenDaySelectDialog.onClick_aroundBody0((ShopOpenDaySelectDialog)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
