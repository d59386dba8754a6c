/*
 * Handles the confirm button of IdentityAuthenticationActivity by building an AspectJ join point
 * for each click, wrapping the listener, the view and that join point in a
 * ConfirmClickListener$ClickClosure, and handing it to AspectListener's around advice. The real
 * click work in onClickBody runs only when that closure's run is invoked, and it calls back into
 * the activity's addOrUpdateCommunity.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class ConfirmClickListener implements View.OnClickListener {


    final IdentityAuthenticationActivity activity;

    ConfirmClickListener(IdentityAuthenticationActivity activity) {
        this.activity = activity;
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("IdentityAuthenticationActivity.java", ConfirmClickListener.class);
        // StaticPart类型的clickJoinPoint，内包含联结点的静态信息，供AspectJ框架来使用。
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick",
                "com.pelnemex.manage.org.shopstore.soceity.IdentityAuthenticationActivity$1",
                "android.view.View", "v", "", "void"), 47);
    }

    @Override
    public void onClick(View v) {
        try {
            // Both the this and target of the join point are the listener, and its single argument
            // is the clicked view.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AspectListener listener = AspectListener.aspectOf();
            AroundClosure closure = new ConfirmClickListener$ClickClosure(new Object[]{this, v, joinPoint});
            listener.onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原始点击逻辑，由切面通过闭包执行
    static final void onClickBody(ConfirmClickListener in, View v, JoinPoint jp) {
        // The listener keeps no other state, so submitting the form relies entirely on the
        // activity reference given at construction.
        in.activity.addOrUpdateCommunity();
    }

    // 不包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets any Throwable, checked or not, leave onClick as it is,
        // without being wrapped; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
