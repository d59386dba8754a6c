/*
 * Click listener for event items that sends every click through AspectListener. onClick builds a
 * join point from the static part created once in the static block, then packs this listener, the
 * view and the join point into a NewManageWeekOnClickClosure. The aspect runs that closure, which
 * calls onClickBody. Any Throwable from this chain is rethrown unchecked.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewManageWeekClickListener implements View.OnClickListener {
    /**
     * 点击切面使用的连接点信息
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("NewManageWeekAdapter.java", NewManageWeekClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.newmanagement.adapter.NewManageWeekClickListener", "android.view.View", "v",
                        "", "void"), 100);
    }

    /**
     * The adapter that created this listener; it stays reachable from onClickBody through the
     * listener argument.
     */
    final NewManageWeekAdapter adapter;

    NewManageWeekClickListener(NewManageWeekAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 点击逻辑交由切面包裹后执行
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] args = new Object[]{this, v, point};
            AspectListener.aspectOf().onClickListener(new NewManageWeekOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(NewManageWeekClickListener listener, View v, JoinPoint point) {

    }

    /**
     * T is inferred as unchecked at the call site, so any Throwable passes out of onClick
     * unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
