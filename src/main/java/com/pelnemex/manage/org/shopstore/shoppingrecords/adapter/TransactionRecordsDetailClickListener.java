/*
 * Click listener for a record row that sends each click through around advice from AspectListener.
 * onClick builds a join point from the static part set up in the class initializer. It packs the
 * listener, view and join point into a TransactionRecordsDetailClickClosure and hands that closure
 * to the aspect. handleClick, the click body, is reached only if the advice proceeds, and any
 * throwable on that path propagates unchanged.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TransactionRecordsDetailClickListener implements View.OnClickListener {

    final TransactionRecordsDetailAdapter adapter;

    TransactionRecordsDetailClickListener (TransactionRecordsDetailAdapter adapter) {this.adapter = adapter;}

    // Clicking a record does nothing
    static final void handleClick(TransactionRecordsDetailClickListener listener, View view, JoinPoint jp) {

    }
    /**
     * Set once by the static initializer, so it is ready before any onClick builds a join point
     * from it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is passed as both the executing object and the target, with the view as
            // the single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = v;
            args[2] = joinPoint;
            // The aspect gets the closure linked to this join point; if the advice proceeds, the
            // closure's run calls handleClick.
            AspectListener.aspectOf().onClickListener(new TransactionRecordsDetailClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice leave onClick as they are, without wrapping, even
            // though onClick declares none.
            throw rethrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TransactionRecordsDetailAdapter.java", TransactionRecordsDetailClickListener.class);
        // Describes onClick(View v) returning void as a method-execution join point, which the
        // aspect can read from the join point it receives.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.shoppingrecords.adapter.TransactionRecordsDetailAdapter$1", "android.view.View", "v", "", "void"), 49);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
