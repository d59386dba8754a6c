/*
 * Turns a tap on a feed item's criticism icon into a criticism toggle request. Each instance keeps
 * the adapter, item model and row holder captured at bind time. onClick builds an AspectJ join
 * point from the static part prepared once at class load, packs the listener, view and join point
 * into a CriticismClickListenerAjcClosure, and hands it to AspectListener's click advice. The
 * closure's run calls handleClick, which asks the adapter's singleOperation to post state "6" for
 * the item.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.soceity.model.DynamicHomePageModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 踩
class CriticismClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and filled by the static initializer, so it is set before any
     * onClick reads it.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final DynamicAdapter adapter;
    final DynamicHomePageModel dynamicHomePageModel;
    final DynamicAdapter.DynamicAdapterViewHolder holder;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("DynamicAdapter.java", CriticismClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.adapter.CriticismClickListener",
                        "android.view.View", "v", "", "void"), 138);
    }

    CriticismClickListener(DynamicAdapter dynamicAdapter, DynamicHomePageModel dynamicHomePageModel, DynamicAdapter.DynamicAdapterViewHolder dynamicAdapterViewHolder) {
        this.adapter = dynamicAdapter;
        this.dynamicHomePageModel = dynamicHomePageModel;
        this.holder = dynamicAdapterViewHolder;
    }

    static final void handleClick(CriticismClickListener criticismClickListener, View v, JoinPoint joinPoint) {
        criticismClickListener.adapter.singleOperation("6", criticismClickListener.dynamicHomePageModel.getMsgId(), "1", criticismClickListener.dynamicHomePageModel.getAttentionId(), null, null, criticismClickListener.holder, criticismClickListener.dynamicHomePageModel);
    }

    // 点击经由切面的环绕通知执行
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            // Order matters: the closure's run casts entry 0 to the listener, entry 1 to the View
            // and entry 2 to the JoinPoint.
            Object[] args = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new CriticismClickListenerAjcClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 不加包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
