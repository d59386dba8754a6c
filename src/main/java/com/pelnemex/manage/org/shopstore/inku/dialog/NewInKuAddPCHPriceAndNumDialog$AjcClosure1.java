/*
 * Closure that unpacks the dialog, clicked view and join point stored at construction and passes
 * them to NewInKuAddPCHPriceAndNumDialog's click body, returning null because that body returns
 * void.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewInKuAddPCHPriceAndNumDialog$AjcClosure1 extends AroundClosure {
    public NewInKuAddPCHPriceAndNumDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state=this.state;
        final NewInKuAddPCHPriceAndNumDialog dialog=(NewInKuAddPCHPriceAndNumDialog)state[0];
        final View view=(View)state[1];
        final JoinPoint point=(JoinPoint)state[2];
        NewInKuAddPCHPriceAndNumDialog.onClick_aroundBody0(dialog,view,point);
        return null;
    }
}
