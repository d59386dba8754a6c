/*
 * Handles a tap on a person row by passing it through the AspectListener click advice, which runs
 * onClickBody via NewPersonOrGroupSelectUserClickClosure when it proceeds. onClickBody reads the
 * user id and name at the captured position and passes them with the tag "0" to the hosting
 * activity's Mycallback.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.newmakeplan.NewPoersonOrGroupSelectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewPersonOrGroupSelectUserClickListener implements View.OnClickListener {
    /**
     * Created once in the static initializer and reused for every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final int position;
    final NewPersonOrGroupSelectAdapter adapter;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("NewPersonOrGroupSelectAdapter.java", NewPersonOrGroupSelectUserClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter.NewPersonOrGroupSelectUserClickListener",
                        "android.view.View", "v", "", "void"), 92);
    }

    NewPersonOrGroupSelectUserClickListener(NewPersonOrGroupSelectAdapter adpter, int position) {
        this.adapter = adpter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the AspectListener around-advice
        try {
            // The join point records this listener as both this and target, with the clicked view
            // as its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] args = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new NewPersonOrGroupSelectUserClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Requires the adapter's context to be a NewPoersonOrGroupSelectActivity, otherwise the cast
     * throws; the row is read at the position captured when it was bound.
     */
    static final void onClickBody(NewPersonOrGroupSelectUserClickListener cl, View v, JoinPoint joinPoint) {
        ((NewPoersonOrGroupSelectActivity)cl.adapter.context).Mycallback("0",cl.adapter. mDataList.get(cl.position).getUserId(),cl.adapter. mDataList.get(cl.position).getUserName());


    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
