/*
 * Done-button handler for the batch-selection screen whose clicks pass through AspectListener's
 * click advice. onClick builds a join point, packs listener, view and join point into a closure,
 * and gives it to the aspect. When the aspect runs that closure, onClickBody asks the owning
 * activity to submit its chosen batches.
 */
package com.pelnemex.manage.org.shopstore.exchange;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SubmitBatchesClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Runs once when the class loads, so each click reuses one static join point part.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ExchangeChooseBatchActivity.java", SubmitBatchesClickListener.class);
        // The join point reports the method as onClick of an inner class of
        // ExchangeChooseBatchActivity, and the aspect sees that signature.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.exchange.ExchangeChooseBatchActivity$1",
                        "android.view.View", "v", "",
                        "void"), 54);
    }

    final ExchangeChooseBatchActivity activity;

    SubmitBatchesClickListener(ExchangeChooseBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new SubmitBatchesClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void onClickBody(SubmitBatchesClickListener ajc$this, View v, JoinPoint joinPoint) {
        // The submission goes through the activity so that it uses that screen's loaded batch
        // info, conversion id and quantity.
        ajc$this.activity.updateConversionGoodsInfo();
    }

    /**
     * The unchecked cast lets any throwable from the advice, checked or not, leave onClick
     * unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T{
        throw (T) t;
    }
}
