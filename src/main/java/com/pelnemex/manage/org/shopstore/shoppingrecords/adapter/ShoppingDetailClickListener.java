/*
 * Handles a click on a store entry row by opening ShoppingRecordsDetailActivity with the entry's
 * id and storeId. onClick does not run that body directly. It builds a join point from the static
 * part prepared at class load, wraps the listener, view and join point in a
 * ShoppingDetailClickClosure, and hands that closure to AspectListener. The advice then decides
 * whether and when the closure's run calls onClickAroundBody.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.shoppingrecords.ShoppingRecordsDetailActivity;
import com.pelnemex.manage.org.shopstore.shoppingrecords.model.ShoppingRecordModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingDetailClickListener implements View.OnClickListener {

    private final ShoppingDetailAdapter adapter;
    private final ShoppingRecordModel.ShoppingRecordDetail shoppingRecordDetail;

    ShoppingDetailClickListener(ShoppingDetailAdapter adapter,ShoppingRecordModel.ShoppingRecordDetail shoppingRecordDetail){
        this.adapter = adapter;
        this.shoppingRecordDetail = shoppingRecordDetail;
    }
    /**
     * Set by the static block before any instance exists, so makeJP in onClick never sees it null.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShoppingDetailAdapter.java", ShoppingDetailClickListener.class);
        clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.pelnemex.manage.org.shopstore.shoppingrecords.adapter.ShoppingDetailAdapter$1",
                        "android.view.View",
                        "v", "",
                        "void"), 39);

    }

    /**
     * Original click body: opens the record detail screen for the clicked store record.
     */
    static final void onClickAroundBody(ShoppingDetailClickListener listener, View view, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.adapter.context, ShoppingRecordsDetailActivity.class);
        // Extras use the keys id and storeId, taken from the entry captured when the row was
        // bound.
        intent.putExtra("id", listener.shoppingRecordDetail.getId());
        intent.putExtra("storeId", listener.shoppingRecordDetail.getStoreId());
        listener.adapter.context.startActivity(intent);
    }

    // The click is routed through the AspectListener around advice, which runs the closure.
    @Override
    public void onClick(View v) {
        // Any Throwable from the advice or the click body is rethrown unchanged, checked ones
        // included.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint,this,this,v);
            AspectListener.aspectOf().onClickListener(
                    new ShoppingDetailClickClosure(new Object[]{this ,v,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Relies on erasure. The cast to T is unchecked, so the original Throwable is thrown without
     * wrapping. The RuntimeException return type only lets callers write throw, and the method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
