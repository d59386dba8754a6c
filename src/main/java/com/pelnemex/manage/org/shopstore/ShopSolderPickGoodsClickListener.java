/*
 * Handles taps on the pick button of ShopSolderPickGoodsActivity through the AspectListener
 * aspect. onClick wraps this listener, the view and a join point in a
 * ShopSolderPickGoodsClickListenerClosure, and the closure calls handleClick when the advice
 * proceeds. The join point's static part is created once, when the class loads.
 */
package com.pelnemex.manage.org.shopstore;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShopSolderPickGoodsClickListener  implements View.OnClickListener {

    final ShopSolderPickGoodsActivity activity;

    ShopSolderPickGoodsClickListener(ShopSolderPickGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // The closure casts index 0 to this listener, 1 to View and 2 to JoinPoint, so the
            // order must stay.
            Object[] state = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new ShopSolderPickGoodsClickListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice passes up unchanged, even a checked one that onClick
            // cannot declare.
            throw rethrow(throwable);
        }
    }


    static final void handleClick(ShopSolderPickGoodsClickListener listener, View view, JoinPoint joinPoint){

    }
    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints(){
        Factory factory=new Factory("ShopSolderPickGoodsActivity.java",ShopSolderPickGoodsClickListener.class);
        // Describes onClick(View) with ShopSolderPickGoodsActivity$1 as its declaring type; this
        // description reaches the advice through the join point.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1","onClick","com.pelnemex.manage.org.shopstore.ShopSolderPickGoodsActivity$1","android.view.View","v","","void"),35);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
