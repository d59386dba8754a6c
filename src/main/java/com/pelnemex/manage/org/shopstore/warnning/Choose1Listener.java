/*
 * Click listener that sends each click through the AspectListener aspect before switching the
 * activity to its first page. onClick builds a join point from the static part prepared when the
 * class loads. It wraps the listener, view and join point in a Choose1ClickClosure and hands that
 * to the aspect's onClickListener advice. onClickBody is reached through the closure's run and
 * calls choose1 on the activity.
 */
package com.pelnemex.manage.org.shopstore.warnning;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class Choose1Listener implements android.view.View.OnClickListener {

    private final ShopGoodsWarnningActivity activity;

    Choose1Listener(ShopGoodsWarnningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(new Choose1ClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(Choose1Listener clickListener, android.view.View view, org.aspectj.lang.JoinPoint joinPoint) {
        clickListener.activity.choose1();
    }

    // 将切面抛出的异常原样抛出，无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Declared above the static block, so this null initializer runs first and does not overwrite
     * the value the block assigns.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private static void initJoinPoint() {
        Factory factory = new Factory("ShopGoodsWarnningActivity.java", Choose1Listener.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.warnning.ShopGoodsWarnningActivity$1", "android.view.View", "v", "", "void"), 80);
    }

    static {
        initJoinPoint();
    }
    
}
