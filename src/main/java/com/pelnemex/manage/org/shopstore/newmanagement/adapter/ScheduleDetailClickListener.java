/*
 * Toggles one ScheduleDetailAdapter row between its short and full views. onClick routes the work
 * through an AspectJ join point and closure to AspectListener's around advice, which reaches
 * onClickBody when it proceeds.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ScheduleDetailClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ScheduleDetailAdapter adapter;
    final ScheduleDetailAdapter.MyViewHolder holder;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ScheduleDetailAdapter.java", ScheduleDetailClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.newmanagement.adapter.ScheduleDetailAdapter$1", "android.view.View", "v", "", "void"), 42);
    }

    ScheduleDetailClickListener(ScheduleDetailAdapter scheduleDetailAdapter, ScheduleDetailAdapter.MyViewHolder myViewHolder) {
        this.adapter = scheduleDetailAdapter;
        this.holder = myViewHolder;
    }

    static final void onClickBody(ScheduleDetailClickListener clickListener, View view, JoinPoint joinPoint) {
        // The flag is read before it flips. With show false, as on a new holder, the first click
        // hides tm_show_all_list and shows tm_some_time_not_show, and the second click reverses
        // that.
        if (clickListener.holder.show) {
            clickListener.holder.tm_some_time_not_show.setVisibility(View.GONE);
            clickListener.holder.tm_show_all_list.setVisibility(View.VISIBLE);
        } else {
            clickListener.holder.tm_show_all_list.setVisibility(View.GONE);
            clickListener.holder.tm_some_time_not_show.setVisibility(View.VISIBLE);
        }
        // Flipping after the views change leaves the flag naming the view that the next click will
        // show.
        clickListener.holder.show = !clickListener.holder.show;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(new ScheduleDetailClickListenerAjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same pass-through as in the friend listener: T becomes RuntimeException at the call
        // site, so checked throwables leave onClick unwrapped.
        throw (T) thrown;
    }
}
