/*
 * Closure that unpacks the dialog, clicked view and join point stored at construction and runs
 * ManufacturerDialog's click body with them, returning null because that body returns void.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ManufacturerDialog$AjcClosure1 extends AroundClosure {
    public ManufacturerDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state=this.state;
        final ManufacturerDialog dialog=(ManufacturerDialog)state[0];
        final View view=(View)state[1];
        final JoinPoint point=(JoinPoint)state[2];
        ManufacturerDialog.onClick_aroundBody0(dialog,view,point);
        return null;
    }
}
