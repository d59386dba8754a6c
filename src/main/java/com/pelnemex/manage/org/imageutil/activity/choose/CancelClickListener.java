/*
 * Handles the cancel button in the title bar of the single-image chooser. onClick builds a join
 * point for the click, packs listener, view and join point into a CancelClickClosure, and passes
 * that closure to AspectListener's click advice. When the closure runs, performClick clears the
 * pending choice through ImageMoreValue.cancelChoose and finishes the activity.
 */
package com.pelnemex.manage.org.imageutil.activity.choose;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.imageutil.utils.ImageMoreValue;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
    final ImageSingleChooseActivity activity;

    CancelClickListener(ImageSingleChooseActivity activity) {
        this.activity = activity;
    }


    //aspect相关
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Runs once from the static initializer, so every click reuses the same static join point part
     * describing onClick with a View argument.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ImageSingleChooseActivity.java", CancelClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.activity.choose.ImageSingleChooseActivity$1", "android.view.View", "view", "", "void"), 115);
    }

    /**
     * The view and join point arguments are not read; only the listener's activity reference is
     * used.
     */
    static final void performClick(CancelClickListener listener, View view, JoinPoint point) {
        ImageMoreValue.cancelChoose();
        listener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            Object[] state = new Object[]{this, view, point};
            // The cancel body runs only when this closure's run is invoked; onClick itself does
            // nothing else.
            AspectListener.aspectOf().onClickListener((new CancelClickClosure(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged,
        // checked or not; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) throwable;
    }

    static {
        ajc$preClinit();
    }

}
