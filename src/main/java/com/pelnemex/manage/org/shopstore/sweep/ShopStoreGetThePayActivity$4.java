package com.pelnemex.manage.org.shopstore.sweep;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//点击清空购物车
class ShopStoreGetThePayActivity$4 implements View.OnClickListener {
    /**
     * Listener for the clear-cart button.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ShopStoreGetThePayActivity this$0;

    static {
        ajc$preClinit();
    }

    ShopStoreGetThePayActivity$4(ShopStoreGetThePayActivity this$0) {
        this.this$0 = this$0;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopStoreGetThePayActivity.java", ShopStoreGetThePayActivity$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.sweep.ShopStoreGetThePayActivity$4", "android.view.View", "v", "", "void"), 191);
    }

    /**
     * Builds the join point and closure and passes them to AspectListener, which decides whether
     * the body runs.
     */
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectListener aspectListener = AspectListener.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            aspectListener.onClickListener(new ShopStoreGetThePayActivity$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The unchecked cast lets any Throwable escape unchanged without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empties both cart collections and resets the totals and the count badge; 4 is
     * View.INVISIBLE.
     */
    static final void onClick_aroundBody0(ShopStoreGetThePayActivity$4 clickListener, View view, JoinPoint joinPoint) {
        // goodsBeanList stays null until getGoodsInfo succeeds, so clearing before any cart loads
        // must tolerate null.
        if (clickListener.this$0.goodsBeanArrayList != null) {
            clickListener.this$0.goodsBeanArrayList.clear();
        }
        if (clickListener.this$0.goodsBeanList != null) {
            clickListener.this$0.goodsBeanList.clear();
        }
        clickListener.this$0.sweepGoodsAdapter.notifyDataSetChanged();
        clickListener.this$0.total_num = 0;
        clickListener.this$0.total_price = 0.0d;
        clickListener.this$0.tm_total_price.setText("0.00");
        clickListener.this$0.tm_user_car_num.setVisibility(4);
    }
}
