package com.pelnemex.manage.org.shopstore.sweep;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//点击清空购物车
class ClearCartClickListener implements View.OnClickListener {
    /**
     * Listener for the clear-cart button.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ShopStoreGetThePayActivity activity;

    static {
        ajc$preClinit();
    }

    ClearCartClickListener(ShopStoreGetThePayActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopStoreGetThePayActivity.java", ClearCartClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.sweep.ShopStoreGetThePayActivity$4", "android.view.View", "v", "", "void"), 191);
    }

    /**
     * Builds the join point and closure and passes them to AspectListener, which decides whether
     * the body runs.
     */
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener.aspectOf().onClickListener(new ClearCartClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast lets any Throwable escape unchanged without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empties both cart collections, resets the totals and hides the count badge.
     */
    static final void onClick_aroundBody0(ClearCartClickListener clickListener, View view, JoinPoint joinPoint) {
        // goodsBeanList stays null until getGoodsInfo succeeds, so clearing before any cart loads
        // must tolerate null.
        if (clickListener.activity.goodsBeanArrayList != null) {
            clickListener.activity.goodsBeanArrayList.clear();
        }
        if (clickListener.activity.goodsBeanList != null) {
            clickListener.activity.goodsBeanList.clear();
        }
        clickListener.activity.sweepGoodsAdapter.notifyDataSetChanged();
        clickListener.activity.total_num = 0;
        clickListener.activity.total_price = 0.0d;
        clickListener.activity.tm_total_price.setText("0.00");
        clickListener.activity.tm_user_car_num.setVisibility(View.INVISIBLE);
    }
}
