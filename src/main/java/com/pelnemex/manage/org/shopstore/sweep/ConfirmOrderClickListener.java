/*
 * Each click on the pay button of ShopStoreGetThePayActivity is wrapped in an AspectJ join point
 * and closure and handed to AspectListener. Only when the aspect proceeds does onClick_aroundBody0
 * call the activity's comfirmOrder.
 */
package com.pelnemex.manage.org.shopstore.sweep;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//确认订单
class ConfirmOrderClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by every click as the static part of its
     * join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ShopStoreGetThePayActivity activity;

    static {
        ajc$preClinit();
    }

    ConfirmOrderClickListener(ShopStoreGetThePayActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopStoreGetThePayActivity.java", ConfirmOrderClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.sweep.ShopStoreGetThePayActivity$3", "android.view.View", "v", "", "void"), 181);
    }

    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The state order this, view, join point must match the casts in
            // ConfirmOrderClickListener$AjcClosure1.run.
            AspectListener.aspectOf().onClickListener(new ConfirmOrderClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included: the unchecked cast to T lets it
     * escape without a throws clause, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onClick_aroundBody0(ConfirmOrderClickListener clickListener, View view, JoinPoint joinPoint) {
        clickListener.activity.comfirmOrder();
    }
}
