package com.pelnemex.manage.org.appraise;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Click handling is routed through the AspectListener around-advice
class AddAppraisePicAdapter$1 implements View.OnClickListener {

    /**
     * Set once in the static initializer, before any click builds a join point.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    final AddAppraisePicAdapter adapter;

    static {
        AddAppraisePicAdapter$1.initJoinPoints();
    }

    /**
     * Opens the selector through the adapter no matter which cell was tapped.
     */
    static final void onClick_aroundBody0(AddAppraisePicAdapter$1 clickListener, View view, JoinPoint joinPoint) {
        clickListener.adapter.selectPicture();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AddAppraisePicAdapter.java", AddAppraisePicAdapter$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.appraise.AddAppraisePicAdapter$1", "android.view.View", "v", "", "void"), 49);
    }

    AddAppraisePicAdapter$1(AddAppraisePicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            AspectListener aspectListener = AspectListener.aspectOf();
            // The order must match the indexes AddAppraisePicAdapter$1$AjcClosure1.run reads.
            Object[] objArr = new Object[]{this, view, joinPoint};
            // The body runs only if the aspect proceeds with the closure.
            aspectListener.onClickListener(new AddAppraisePicAdapter$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
