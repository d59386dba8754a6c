/*
 * Turns a tap on a feed item's praise icon into a praise toggle request. The listener keeps the
 * adapter, model and holder from the bind that created it; onClick wraps itself, the view and an
 * AspectJ join point in a PraiseClickListenerAjcClosure for AspectListener's click advice, and the
 * closure's run calls handleClick.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.soceity.model.DynamicHomePageModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 赞
class PraiseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;
    final DynamicAdapter adapter;
    final DynamicHomePageModel dynamicHomePageModel;
    final DynamicAdapter.DynamicAdapterViewHolder holder;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("DynamicAdapter.java", PraiseClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.adapter.PraiseClickListener",
                        "android.view.View", "v", "", "void"), 132);
    }

    PraiseClickListener(DynamicAdapter dynamicAdapter, DynamicHomePageModel dynamicHomePageModel, DynamicAdapter.DynamicAdapterViewHolder dynamicAdapterViewHolder) {
        this.adapter = dynamicAdapter;
        this.dynamicHomePageModel = dynamicHomePageModel;
        this.holder = dynamicAdapterViewHolder;
    }

    static final void handleClick(PraiseClickListener praiseClickListener, View v, JoinPoint joinPoint) {
        // Posts state "4" with type "1", the item's msgId and attentionId; whether the result is a
        // praise or an unpraise is decided in the response handler from the model's isPraise.
        praiseClickListener.adapter.singleOperation("4", praiseClickListener.dynamicHomePageModel.getMsgId(), "1", praiseClickListener.dynamicHomePageModel.getAttentionId(), null, null, praiseClickListener.holder, praiseClickListener.dynamicHomePageModel);
    }

    // 点击经由切面的环绕通知执行
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            Object[] args = {this, v, joinPoint};
            // handleClick is reached from the closure's run, not called directly here.
            AspectListener.aspectOf().onClickListener(new PraiseClickListenerAjcClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 不加包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
