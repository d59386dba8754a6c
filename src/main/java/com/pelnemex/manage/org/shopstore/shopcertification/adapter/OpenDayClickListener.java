/*
 * Handles a tap on a day toggle that ShopOpenDayAdapter bound while the day was closed (isOpen
 * "0"). Its body matches CloseDayClickListener's: it flips the captured model's isOpen, sets
 * isThisTime to "1", asks the SelectAllListener to re-judge and rebinds every row. onClick routes
 * the tap through an AspectJ join point and a closure given to AspectListener's onClickListener
 * advice.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.shopcertification.model.WorkTimeModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OpenDayClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        init();
    }

    private static void init() {
        Factory factory = new Factory("ShopOpenDayAdapter.java", OpenDayClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.shopcertification.adapter.ShopOpenDayAdapter$1", "android.view.View", "v", "", "void"), 39);
    }

    final ShopOpenDayAdapter adapter;
    /**
     * The model is captured at bind time straight from the adapter's list, so performClick changes
     * the same object the adapter shows.
     */
    final WorkTimeModel workTimeModel;

    OpenDayClickListener(ShopOpenDayAdapter adapter, WorkTimeModel workTimeModel) {
        this.adapter = adapter;
        this.workTimeModel = workTimeModel;
    }

    static final void performClick(OpenDayClickListener listener, View view, JoinPoint joinPoint) {
        if (listener.workTimeModel.getIsOpen().equals("0")) {
            listener.workTimeModel.setIsOpen("1");
        } else {
            listener.workTimeModel.setIsOpen("0");
        }
        listener.workTimeModel.setIsThisTime("1");
        // selectAllListener is read without a null check, so setSelectAllListener must have been
        // called. The rebind then shows the new state: a flag changed from "0" to "1" swaps in the
        // disable icon.
        listener.adapter.selectAllListener.judgeSelectAll();
        listener.adapter.notifyDataSetChanged();
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf()
                    .onClickListener(new OpenDayClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the aspect throws without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
