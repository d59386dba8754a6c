/*
 * Carries the dialog, the clicked view and the join point for a bank city dialog click. When the
 * aspect proceeds, run passes state slots 0, 1 and 2 to
 * ShopChooseBankCityDialog.onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopChooseBankCityDialogClosure extends AroundClosure {
    public ShopChooseBankCityDialogClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopChooseBankCityDialog.onClick_aroundBody0((ShopChooseBankCityDialog)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
