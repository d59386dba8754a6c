/*
 * Turns a tap on a feed item's follow control into a follow or unfollow request. onClick wraps the
 * listener, view and an AspectJ join point in a FollowClickListenerAjcClosure and passes it to
 * AspectListener's click advice, and the closure's run calls handleClick. handleClick chooses the
 * request from the model's isCheck value and hands it to the adapter's singleOperation together
 * with the holder, whose follow views the adapter's response handler restyles.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.soceity.model.DynamicHomePageModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 关注
class FollowClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;
    final DynamicAdapter adapter;
    final DynamicHomePageModel dynamicHomePageModel;
    final DynamicAdapter.DynamicAdapterViewHolder holder;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("DynamicAdapter.java", FollowClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.adapter.FollowClickListener",
                        "android.view.View", "v", "", "void"), 145);
    }

    FollowClickListener(DynamicAdapter dynamicAdapter, DynamicHomePageModel dynamicHomePageModel, DynamicAdapter.DynamicAdapterViewHolder dynamicAdapterViewHolder) {
        this.adapter = dynamicAdapter;
        this.dynamicHomePageModel = dynamicHomePageModel;
        this.holder = dynamicAdapterViewHolder;
    }

    static final void handleClick(FollowClickListener followClickListener, View v, JoinPoint joinPoint) {
        // isCheck "1" sends state "3" and "0" sends state "2", each with only the attentionId set;
        // any other value, such as "2", sends nothing.
        if (followClickListener.dynamicHomePageModel.getIsCheck().equals("1")) {
            followClickListener.adapter.singleOperation("3", null, null, followClickListener.dynamicHomePageModel.getAttentionId(), null, null, followClickListener.holder, followClickListener.dynamicHomePageModel);
        } else if (followClickListener.dynamicHomePageModel.getIsCheck().equals("0")) {
            followClickListener.adapter.singleOperation("2", null, null, followClickListener.dynamicHomePageModel.getAttentionId(), null, null, followClickListener.holder, followClickListener.dynamicHomePageModel);
        }
    }

    // 点击经由切面的环绕通知执行
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            Object[] args = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new FollowClickListenerAjcClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 不加包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the caught Throwable, checked or not, leaves
        // onClick unchanged without a throws clause.
        throw (T) thrown;
    }
}
