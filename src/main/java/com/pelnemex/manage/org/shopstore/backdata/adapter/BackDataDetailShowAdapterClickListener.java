/*
 * Handles taps on rows of BackDataDetailShowAdapter by sending each click through AspectListener's
 * click advice before BackDataDetailShowActivity is started. onClick packs itself, the view and a
 * join point into a BackDataDetailShowAdapterClickClosure. The activity starts only when that
 * advice runs the closure, which calls onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.backdata.BackDataDetailShowActivity;
import com.pelnemex.manage.org.shopstore.backdata.model.DetailsShowModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackDataDetailShowAdapterClickListener implements View.OnClickListener {
    final BackDataDetailShowAdapter adapter;
    final DetailsShowModel.GoodsInfoModel goodsInfoModel;

    BackDataDetailShowAdapterClickListener(BackDataDetailShowAdapter adapter, DetailsShowModel.GoodsInfoModel goodsInfoModel) {
        this.adapter = adapter;
        this.goodsInfoModel = goodsInfoModel;
    }

    /**
     * Starts the activity with the extras "type" (the record's data type) and "id". The adapter's
     * context is used both to build the intent and to start it.
     */
    static final void onClick_aroundBody0(BackDataDetailShowAdapterClickListener clickListener, View v, JoinPoint joinPoint) {
        Intent intent = new Intent(clickListener.adapter.context, BackDataDetailShowActivity.class);
        intent.putExtra("type", clickListener.goodsInfoModel.getDataType());
        intent.putExtra("id", clickListener.goodsInfoModel.getId());
        clickListener.adapter.context.startActivity(intent);
    }

    /**
     * Set once by the static initializer below when the class loads, before any onClick can build
     * a join point from it.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("BackDataDetailShowAdapter.java", BackDataDetailShowAdapterClickListener.class);
        clickJoinPoint  = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataDetailShowAdapter$1", "android.view.View", "v", "", "void"), 76);
    }
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = v;
            state[2] = joinPoint;
            AspectListener.aspectOf().onClickListener(new BackDataDetailShowAdapterClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally. Writing throw here only ends the catch block, and
            // the caught throwable propagates unwrapped.
            throw rethrow(throwable);
        }
    }

    // rethrows the advice's throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
