/*
 * Handles a tap on an order history row by opening ShopStoreShoppingHistoryDetailActivity, with
 * the row's ShoppingHistoryModel as the "shoppingHistoryModel" extra. onClick does not do that
 * work directly. It builds an AspectJ JoinPoint from the static part prepared at class load and
 * packs the listener, view and join point into an array. It then passes a
 * HistoryItemClickListenerClosure over that array to AspectListener's onClickListener advice.
 * onClickBody runs only when the closure's run method is called.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.ShopStoreShoppingHistoryDetailActivity;
import com.pelnemex.manage.org.shopstore.bean.ShoppingHistoryModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HistoryItemClickListener implements View.OnClickListener {
    /**
     * Set by the static initializer, which runs before any instance exists, so makeJP in onClick
     * always receives the prepared static part.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ShoppingHistoryModel shoppingHistoryModel;
    final HistoryAdapter adapter;

    HistoryItemClickListener(HistoryAdapter adapter, ShoppingHistoryModel shoppingHistoryModel) {
        this.adapter = adapter;
        this.shoppingHistoryModel = shoppingHistoryModel;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HistoryAdapter.java", HistoryItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.adapter.HistoryAdapter$1", "android.view.View", "v", "", "void"), 43);
    }

    static final void onClickBody(HistoryItemClickListener this_click, View v, JoinPoint c) {
        // The Intent is built from the adapter's Context, the same one used to inflate the rows.
        Intent intent = new Intent(this_click.adapter.context, ShopStoreShoppingHistoryDetailActivity.class);
        intent.putExtra("shoppingHistoryModel", this_click.shoppingHistoryModel);
        this_click.adapter.context.startActivity(intent);
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The order is fixed: the closure's run reads index 0 as the listener, 1 as the view
            // and 2 as the join point.
            Object[] args = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new HistoryItemClickListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any Throwable from the around advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
