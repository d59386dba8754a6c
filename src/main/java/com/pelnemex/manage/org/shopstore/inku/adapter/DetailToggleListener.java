/*
 * Toggles a goods row's detail section when its detail icon is tapped. The tap goes through
 * AspectListener's click advice as a closure, and the body runs only when that advice proceeds.
 * Whether the section is hidden or shown comes from the adapter's single status field, not from
 * the row, so every row shares one value.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class DetailToggleListener implements View.OnClickListener {
    final InkuPchAdapter adapter;

    final InkuPchAdapter.MyViewHolder holder;

    DetailToggleListener(InkuPchAdapter inkuPchAdapter,InkuPchAdapter.MyViewHolder viewHolder){
        adapter = inkuPchAdapter;
        holder = viewHolder;
    }
    /**
     * AJC 监测方法
     *
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    /**
     * 初始化
     */
    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("InkuPchAdapter.java", DetailToggleListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick",
                "com.pelnemex.manage.org.shopstore.inku.adapter.InkuPchAdapter$1",
                "android.view.View",
                "v",
                "",
                "void"), 49);
    }

    @Override
    public void onClick(View v){

        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            // DetailToggleClosure.run unpacks this array by index, so the order listener, view,
            // join point must match there.
            Object[] state = new Object[]{this, v, point};
            AroundClosure closure = new DetailToggleClosure(state);
            AspectListener.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Example: status starts at 0, so a first tap on row A sets 1 and hides A's section. A next
     * tap on row B sets 0 and makes B's section visible. Values other than 0 or 1 change nothing.
     */
    static final void onClick_aroundBody0(DetailToggleListener aspectInstance, View v, JoinPoint jp) {

        if (aspectInstance.adapter.status == 0) {
            aspectInstance.adapter.status = 1;
            // 隐藏状态
            aspectInstance.holder.tm_linear_layout.setVisibility(View.GONE);
        } else if (aspectInstance.adapter.status == 1) {
            aspectInstance.adapter.status = 0;
            aspectInstance.holder.tm_linear_layout.setVisibility(View.VISIBLE);
        }

    }
}
