/*
 * Packs a click body as an AspectJ around-closure: when the advice runs it, run unpacks the stored
 * activity, view and join point and calls the activity's real click handler.
 */
package com.pelnemex.manage.org.shopstore.outgoods;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopStoreOutGoodsShowQRCodeActivity$AjcClosure1 extends AroundClosure {
    public ShopStoreOutGoodsShowQRCodeActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ShopStoreOutGoodsShowQRCodeActivity.onClick_aroundBody0((ShopStoreOutGoodsShowQRCodeActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
