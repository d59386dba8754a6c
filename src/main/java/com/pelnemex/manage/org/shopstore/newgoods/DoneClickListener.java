/*
 * Handles the Done button of the exchange-goods list. Each click is handed to AspectListener's
 * click advice as a closure. The real body in onClickAround sends the adapter's selected position
 * back to the launching activity and closes the list. The join-point metadata is built once in the
 * static initializer, before any click can happen.
 */
package com.pelnemex.manage.org.shopstore.newgoods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DoneClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ExchangeGoodsListActivity activity;

    private static void initJoinPoints() {
        Factory factory = new Factory("ExchangeGoodsListActivity.java", DoneClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.newgoods.ExchangeGoodsListActivity$1", "android.view.View", "v", "", "void"), 34);
    }

    static {
        initJoinPoints();
    }

    DoneClickListener(ExchangeGoodsListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            // A fresh join point is made for each click, with this as both caller and target and
            // the clicked view as its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectListener.aspectOf().onClickListener(new DoneClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so any throwable from the advice is
            // rethrown unchecked.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickAround(DoneClickListener listener, View v, JoinPoint joinPoint) {
        Intent intent = new Intent();
        intent.putExtra("position", listener.activity.exchangeGoodsItemAdapter.getPos());
        // The caller reads the "position" extra from this intent.
        listener.activity.setResult(Activity.RESULT_OK, intent);
        // setResult comes before finish so the result reaches the caller.
        listener.activity.finish();
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
