/*
 * Forwards clicks on the verify view to the activity's checkOnId in ACT mode. onClick packs the
 * listener, the clicked view and a fresh join point into a CheckOnIdClickListenerClosure and hands
 * it to AspectListener's click advice. When the advice lets the click proceed, the closure's run
 * calls onClickAroundBody, which does the real work. The join point's static part is built once at
 * class load and shared by every click.
 */
package com.pelnemex.manage.org.faceverify;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CheckOnIdClickListener implements View.OnClickListener {
    final FaceVerifyDemoActivity activity;

    CheckOnIdClickListener(FaceVerifyDemoActivity activity) {
        this.activity = activity;
    }

    /**
     * Body reached through the closure; it ignores both the view and the join point and always
     * starts the check with FaceVerifyStatus.Mode.ACT.
     */
    static final void onClickAroundBody(CheckOnIdClickListener o, View view, JoinPoint joinPoint) {
        o.activity.checkOnId(FaceVerifyStatus.Mode.ACT);
    }

    // Click handling is routed through the click aspect, which runs onClickAroundBody
    @Override
    public void onClick(View v) {
        try {
            AspectListener.aspectOf().onClickListener(new CheckOnIdClickListenerClosure(new Object[]{
                    this, v, Factory.makeJP(onClickJoinPoint, this, this, v)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so any Throwable from the advice is
            // rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Filled by the static block before any click can happen; each click passes it to
     * Factory.makeJP to build that call's join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        Factory factory = new Factory("FaceVerifyDemoActivity.java", CheckOnIdClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity$1", "android.view.View", "v", "", "void"), 192);
    }
}
