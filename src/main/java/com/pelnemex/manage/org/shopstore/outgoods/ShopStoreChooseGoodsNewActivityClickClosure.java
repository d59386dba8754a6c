/*
 * Holds the activity, view and join point captured in onClick so the click advice can run
 * ShopStoreChooseGoodsNewActivity.onClickBody later, through run.
 */
package com.pelnemex.manage.org.shopstore.outgoods;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopStoreChooseGoodsNewActivityClickClosure extends AroundClosure {

    public ShopStoreChooseGoodsNewActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object ret = null;
        // The args parameter is ignored; the slots must keep the order set in the activity's
        // onClick, and the result is always null.
        ShopStoreChooseGoodsNewActivity.onClickBody((ShopStoreChooseGoodsNewActivity) state[0], (View) state[1], (JoinPoint) state[2]);

        return ret;
    }
}
