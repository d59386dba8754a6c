package com.pelnemex.manage.org.shopstore.rank.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.rank.ShopSoldOutHistoryDetailActivity;
import com.pelnemex.manage.org.shopstore.rank.model.SoldHistoryBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the detail link. The bean is fixed when the listener is created, so each row
 * opens its own record.
 */
class SoldOutHistoryAdapter$1 implements View.OnClickListener {

    final SoldOutHistoryAdapter this$0;
    // the row's item, captured at bind time
    final SoldHistoryBean soldHistoryBean;

    @Override
    public void onClick(android.view.View view) {
        try {
            // The click is routed through AspectListener's around advice. onClickAroundBody runs
            // only if that advice proceeds with the closure.
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            AspectListener aspectOf = AspectListener.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            aspectOf.onClickListener(new SoldOutHistoryAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    SoldOutHistoryAdapter$1(SoldOutHistoryAdapter soldOutHistoryAdapter, SoldHistoryBean soldHistoryBean) {
        this.this$0 = soldOutHistoryAdapter;
        this.soldHistoryBean = soldHistoryBean;
    }

        private static JoinPoint.StaticPart onClickJoinPoint;

        static {
            // The static join point part is built once at class load, before any click can happen.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("SoldOutHistoryAdapter.java", SoldOutHistoryAdapter$1.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.rank.adapter.SoldOutHistoryAdapter$1", "android.view.View", "v", "", "void"), 40);
        }

        static final void onClickAroundBody(SoldOutHistoryAdapter$1 adapter$1, View view, JoinPoint joinPoint) {
            // Started from the adapter's context, with the captured bean passed under the key
            // "soldHistoryBean".
            Intent intent = new Intent(adapter$1.this$0.context, ShopSoldOutHistoryDetailActivity.class);
            intent.putExtra("soldHistoryBean", adapter$1.soldHistoryBean);
            adapter$1.this$0.context.startActivity(intent);
        }

        // rethrows a checked throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
}
