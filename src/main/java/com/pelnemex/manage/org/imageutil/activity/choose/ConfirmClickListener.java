/*
 * Handles the bottom confirm bar of the single-image chooser. onClick wraps the click and its join
 * point in a ConfirmClickClosure and hands it to AspectListener's click advice. When the closure
 * runs, performClick asks ImageSingleValue.addChoose whether to commit the selection, sets
 * RESULT_OK only then, and finishes the activity in either case.
 */
package com.pelnemex.manage.org.imageutil.activity.choose;

import android.app.Activity;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.imageutil.utils.ImageSingleValue;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConfirmClickListener implements View.OnClickListener {
    final ImageSingleChooseActivity activity;

    ConfirmClickListener(ImageSingleChooseActivity activity) {
        this.activity = activity;
    }

    //aspect相关
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Called once from the static initializer, so each click's join point shares this single
     * static part.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ImageSingleChooseActivity.java", ConfirmClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.activity.choose.ImageSingleChooseActivity$7", "android.view.View", "view", "", "void"), 320);
    }

    static final void performClick(ConfirmClickListener listener, View view, JoinPoint point) {
        // RESULT_OK is set only when addChoose returns true. Otherwise the default result is
        // left, which callers receive as canceled.
        if(ImageSingleValue.addChoose()) {
            listener.activity.setResult(Activity.RESULT_OK);
        }

        // Finishing happens whether or not addChoose succeeded, so a confirm with nothing
        // committed still closes the chooser.
        listener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            Object[] state = new Object[]{this, view, point};
            // performClick runs only when the advice invokes this closure's run.
            AspectListener.aspectOf().onClickListener((new ConfirmClickClosure(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure makes this cast a no-op, so the caught throwable is rethrown as-is without being
        // wrapped.
        throw (T) throwable;
    }

    static {
        ajc$preClinit();
    }

}
