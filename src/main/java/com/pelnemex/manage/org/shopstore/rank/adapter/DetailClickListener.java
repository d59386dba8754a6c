/*
 * Handles taps on the detail control of a sold-history row by opening the detail screen for that
 * row's record. onClick builds an AspectJ join point from a static part prepared once when the
 * class loads. It wraps the listener, the view and that join point in a closure and hands the
 * closure to AspectListener's shared aspect instance. onClickAroundBody builds the intent from the
 * adapter's context and the captured bean. Any throwable from the aspect call leaves onClick
 * unchanged through rethrow.
 */
package com.pelnemex.manage.org.shopstore.rank.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.rank.ShopSoldOutHistoryDetailActivity;
import com.pelnemex.manage.org.shopstore.rank.model.SoldHistoryBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DetailClickListener implements View.OnClickListener {

    /**
     * Supplies the context that both builds the intent and starts the activity.
     */
    final SoldOutHistoryAdapter adapter;
    // the row's item, captured at bind time
    final SoldHistoryBean soldHistoryBean;

    @Override
    public void onClick(View view) {
        try {
            // Binds the shared static part to this listener as both this and target, with the
            // clicked view as the single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            // The click is not handled inline here: the aspect receives the closure, so the
            // click's work goes through AspectListener rather than this method.
            AspectListener.aspectOf().onClickListener(new DetailClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked and unchecked throwables both escape unwrapped; the throw keyword only
            // satisfies flow rules, since rethrow never returns normally.
            throw rethrow(throwable);
        }
    }

    DetailClickListener(SoldOutHistoryAdapter adapter, SoldHistoryBean soldHistoryBean) {
        this.adapter = adapter;
        this.soldHistoryBean = soldHistoryBean;
    }

        /**
         * Set in the static initializer and shared by every instance, so it is ready before any
         * onClick can run.
         */
        private static JoinPoint.StaticPart onClickJoinPoint;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("SoldOutHistoryAdapter.java", DetailClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.rank.adapter.SoldOutHistoryAdapter$1", "android.view.View", "v", "", "void"), 40);
        }

        static final void onClickAroundBody(DetailClickListener listener, View view, JoinPoint joinPoint) {
            // The bean travels as the extra keyed soldHistoryBean, and the same adapter context
            // that builds the intent also starts the activity.
            Intent intent = new Intent(listener.adapter.context, ShopSoldOutHistoryDetailActivity.class);
            intent.putExtra("soldHistoryBean", listener.soldHistoryBean);
            listener.adapter.context.startActivity(intent);
        }

        // rethrows a checked throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Because T is erased, the cast performs no check, and the original throwable is
            // thrown as it is.
            throw (T) thrown;
        }
}
