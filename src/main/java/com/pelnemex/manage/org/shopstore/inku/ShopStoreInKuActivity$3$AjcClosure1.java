package com.pelnemex.manage.org.shopstore.inku;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopStoreInKuActivity$3$AjcClosure1 extends AroundClosure {
    public ShopStoreInKuActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        // The state order (listener, view, join point) must match the array built in
        // ShopStoreInKuActivity$3.onClick.
        Object[] state = this.state;
        ShopStoreInKuActivity$3 listener = (ShopStoreInKuActivity$3) state[0];
        View v = (View) state[1];
        ShopStoreInKuActivity$3.onClick_aroundBody0(listener, v, (JoinPoint) state[2]);
        return null;
    }
}
